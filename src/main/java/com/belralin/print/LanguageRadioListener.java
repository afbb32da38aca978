package com.belralin.print;

import android.widget.RadioGroup;

import com.belralin.DebugLog;

class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final PrinterBasicTab tab;
	LanguageRadioListener(PrinterBasicTab tab)
	{
	  this.tab = tab;
	}

	/**
	 * onCheckedChanged print 语言 选择 PCL6，PCL3GUI
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// PCL6 stores 2 and PCL3GUI stores 0 in common.printEmulator; any other id changes
		// nothing.
		if(checkedId == tab.xlRadio.getId())	//选中PCL6
		{
			tab.common.printEmulator = 2;
			DebugLog.log("PrinterSettingTab1", "PCL6!");
		} 
		else if( checkedId == tab.pclRadio.getId())	//选中PCL3GUI
		{
			tab.common.printEmulator = 0;
			DebugLog.log("PrinterSettingTab1", "PCL3GUI!");
		}	
	}

}
