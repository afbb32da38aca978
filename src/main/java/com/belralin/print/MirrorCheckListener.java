package com.belralin.print;

import android.widget.CompoundButton;

class MirrorCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EffectPanel panel;
	MirrorCheckListener(EffectPanel panel)
	{
	  this.panel = panel; 
	}

	/**
	 * 镜像复选框，在预览图中需要将页面镜像
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{
		// Checked stores 1 in mirror and unchecked stores 0; the preview is refreshed
		// either way.
		if(isChecked)
			panel.settings.mirror = 1;
		else
			panel.settings.mirror = 0;
		panel.refreshPreview();		
	}
	

}
