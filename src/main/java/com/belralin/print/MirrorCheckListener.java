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
		// Checked stores 1 in printEmulator and unchecked stores 0; the preview is refreshed
		// either way.
		if(isChecked)
			panel.settings.printEmulator = 1;
		else
			panel.settings.printEmulator = 0;
		panel.refreshPreview();		
	}
	

}
