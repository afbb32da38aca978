/*
 * Copies the background enable checkbox into settings.bgEnable; unlike the border and mirror
 * handlers, it does not refresh the preview.
 */
package com.belralin.print;

import android.widget.CompoundButton;

class EnableCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EffectPanel panel;
	EnableCheckListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}

	/**
	 * 修改是否使用背景配置
	 */
	public void onCheckedChanged(CompoundButton check, boolean isChced) 
	{
		if(isChced)
			panel.settings.bgEnable = true;
		else
			panel.settings.bgEnable = false;
	}
	

}
