package com.belralin.print;

import android.widget.CompoundButton;

class BorderCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EffectPanel panel;
	BorderCheckListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}

	/**
	 * 当是否有边框改变时执行，更新右边效果图
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
	{	
		// With nUp 1 the box is forced off and disabled; nUpBorder is not written and the preview
		// is not refreshed.
		if(panel.settings.nUp == 1)
		{
			panel.borderCheck.setChecked(false);	//checkbox is unchecked
			panel.borderCheck.setEnabled(false);
		}else{
			panel.borderCheck.setEnabled(true);
			if(isChecked)	//勾选有边框
				panel.settings.nUpBorder = 1;
			else
				panel.settings.nUpBorder = 0;
			panel.refreshPreview();
		}
	}

}
