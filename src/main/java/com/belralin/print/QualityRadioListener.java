package com.belralin.print;

import android.widget.RadioGroup;

import com.belralin.DebugLog;

class QualityRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final PrinterBasicTab tab;
	QualityRadioListener(PrinterBasicTab tab)
	{
	    this.tab = tab; 
	}
	/**
	 * 修改print 质量 选择 低，中，高
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Low, middle and high map to common.quality 0, 1 and 2; an id matching none of the radios
		// leaves it unchanged.
		if(checkedId == tab.qualityLowRadio.getId())	//选中低质量
		{
			DebugLog.log("PrinterSettingTab1", "Select Low Quality!");
			tab.common.quality = 0;
		} 
		else if(checkedId == tab.qualityMidRadio.getId())	//选中中质量
		{
			DebugLog.log("PrinterSettingTab1", "Select Middle Quality!");
			tab.common.quality = 1;
		} 
		else if(checkedId == tab.qualityHighRadio.getId())	//选中高质量
		{
			DebugLog.log("PrinterSettingTab1", "Select High Quality!");
			tab.common.quality = 2;
		}
	}
	
}
