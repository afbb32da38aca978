/*
 * Stores the first-page-only checkbox as settings.bgFirstOnly. The preview is not refreshed, and
 * nothing is persisted until OK is pressed.
 */
package com.belralin.print;

import android.widget.CompoundButton;

class FirstPageCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EffectPanel panel;
	FirstPageCheckListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}

	/**
	 * 修改是否显示在首页
	 */
	public void onCheckedChanged(CompoundButton check, boolean isChced) 
	{
		if(isChced)
			panel.settings.bgFirstOnly = true;
		else
			panel.settings.bgFirstOnly = false;
	}
	

}
