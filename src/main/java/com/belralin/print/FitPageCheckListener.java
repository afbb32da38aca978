/*
 * Stores the fit-page checkbox in settings.bgFitPage as an int, 1 when checked and 0 when not,
 * without refreshing the preview.
 */
package com.belralin.print;

import android.widget.CompoundButton;

class FitPageCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final EffectPanel panel;
	FitPageCheckListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}


	public void onCheckedChanged(CompoundButton check, boolean isChced) 
	{
		if(isChced)
			panel.settings.bgFitPage = 1;
		else
			panel.settings.bgFitPage = 0;
	}
	

}
