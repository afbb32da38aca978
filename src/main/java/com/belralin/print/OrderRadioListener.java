package com.belralin.print;

import android.widget.RadioGroup;

import com.belralin.DebugLog;

/**
 * Writes the order choice into common.isOrder.
 */
class OrderRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final PrinterBasicTab tab;
	OrderRadioListener(PrinterBasicTab tab)
	{
	  this.tab = tab; 
	}

	/**
	 * 修改打印顺序 选择 顺序，反序
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Ordinal stores true in isOrder and reverse stores false; any other id leaves the value
		// unchanged.
		if(checkedId == tab.ordinalRadio.getId())	//选中顺序模式
		{
			DebugLog.log("PrinterSettingTab1", "In Order!");
			tab.common.isOrder = true;
		} 
		else if(checkedId == tab.reverseRadio.getId())	//选中反序模式
		{
			DebugLog.log("PrinterSettingTab1", "In Reverse Order!");
			tab.common.isOrder = false;
		}
	}

}
