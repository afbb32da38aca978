package com.belralin.print;

import android.view.View;
import android.widget.RadioGroup;

class ColorGroupListener implements RadioGroup.OnCheckedChangeListener
{
	final EffectPanel panel;
	ColorGroupListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}


	public void onCheckedChanged(RadioGroup colorGroup, final int checkedId) 
	{
		// Ignored when isColor is false, where only gray is offered. Gray stores colorMode 0
		// and colorful stores 1.
		if(panel.settings.isColor)	//可以更改彩色模式的选择
		{
			if(checkedId == panel.grayRadio.getId())
			{
				panel.hsbLayout.setVisibility(View.GONE);	//不显示HSB调整条
				panel.settings.colorMode = 0;
			}
			else if(checkedId == panel.colorfulRadio.getId())
			{
				panel.hsbLayout.setVisibility(View.VISIBLE);	//显示HSB调整条
				panel.settings.colorMode = 1;

			}
			// Runs after both branches, so the HSB row always ends hidden.
			panel.hsbLayout.setVisibility(View.GONE);	//不显示HSB调整条
		}
	}

}
