package com.belralin.print;

import android.widget.RadioGroup;

import com.belralin.DebugLog;

/**
 * Stores the orientation chosen in the basic tab and updates its preview.
 */
class  OrientationChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final PrinterBasicTab owner;
	OrientationChangeListener(PrinterBasicTab basicTab)
	{	
		owner = basicTab;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Ids other than the two radios are ignored. nUpOrientation is written before updatePreview
		// because the preview reads the config.
		if (checkedId == owner.portraitRadio.getId())
		{
			DebugLog.log("PrinterSettingTab1", "Portrait!");
			owner.common.nUpOrientation = 0;
			owner.updatePreview();
		}
		else if (checkedId == owner.landscapeRadio.getId())
		{
			DebugLog.log("PrinterSettingTab1", "Landscape!");
			owner.common.nUpOrientation = 1;
			owner.updatePreview();
		}
	}
}
