/*
 * Stores the chosen position of the basic tab's print type spinner into common.pageSize. Unlike
 * the effect panel spinners, it refreshes no preview, and nothing is persisted until the basic
 * tab's OK handler calls saveDefaults.
 */
package com.belralin.print;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.belralin.DebugLog;

class PrintTypeSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final PrinterBasicTab tab;
	PrintTypeSpinnerListener(PrinterBasicTab tab)
	{
	    this.tab = tab;
	}
	/**
	 * 选择打印类型
	 */
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// The log records the row id and the visible label under the first tab's tag.
		DebugLog.log("PrinterSettingTab1", "id = " + id + "(" + ((Spinner)parent).getSelectedItem().toString() + ")");
		
		// Positions 0 to 6 are stored as common.pageSize unchanged; any other position falls back
		// to 0.
		switch(position)
		{
		case 0:
			tab.common.pageSize = 0;
			break;
		case 1:
			tab.common.pageSize = 1;
			break;
		case 2:
			tab.common.pageSize = 2;
			break;
		case 3:
			tab.common.pageSize = 3;
			break;
		case 4:
			tab.common.pageSize = 4;
			break;
		case 5:
			tab.common.pageSize = 5;
			break;
		case 6:
			tab.common.pageSize = 6;
			break;
		default:
			tab.common.pageSize = 0;
		}
	}

	/**
	 * Clearing the selection keeps the previous pageSize.
	 */
	public void onNothingSelected(AdapterView parent) {}

}
