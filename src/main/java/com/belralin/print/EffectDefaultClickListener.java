package com.belralin.print;

import android.view.View;

class EffectDefaultClickListener implements View.OnClickListener
{
	final EffectPanel panel;
	EffectDefaultClickListener(EffectPanel panel)
	{
	  this.panel = panel; 
	}

	/**
	 * 点击Default时，重新加载效果设置参数
	 * @param v	 
	 */
	public void onClick(View v) 
	{	
		// Resets settings and controls; the dialog stays open and nothing is saved here.
		panel.resetDefaults();	
	}

}
