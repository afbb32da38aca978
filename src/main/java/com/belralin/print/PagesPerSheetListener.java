/*
 * Turns the pages-per-sheet spinner position into settings.nUp, then refreshes the preview and the
 * controls that depend on it.
 */
package com.belralin.print;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.belralin.DebugLog;

class PagesPerSheetListener implements AdapterView.OnItemSelectedListener
{
	final EffectPanel panel;
	PagesPerSheetListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}

	/**
	 * 改变每页显示的页面数，更新界面
	 */
	public void onItemSelected(AdapterView adapter, View v, int pos, long id) 
	{
		DebugLog.log("PrinterSettingTab2", "id = " + id + "(" + ((Spinner)adapter).getSelectedItem().toString() + ")");
		
		// Positions 0 to 4 map to 1, 2, 4, 8 and 16, so position 2 gives nUp 4; any other position
		// gives 1.
		switch(pos)
		{
		case 0:
			panel.settings.nUp = 1;
			break;
		case 1:
			panel.settings.nUp = 2;
			break;
		case 2:
			panel.settings.nUp = 4;
			break;
		case 3:
			panel.settings.nUp = 8;
			break;
		case 4:
			panel.settings.nUp = 16;
			break;
		default:
			panel.settings.nUp = 1;
		}
		panel.refreshPreview();
		// This runs after nUp is written because updateBorderCheck reads it; with nUp 1 it
		// unchecks and disables the border box.
		panel.updateBorderCheck();
		// Page order only matters with several pages per sheet, so the order spinner is disabled
		// while nUp is 1.
		if(panel.settings.nUp == 1)
			panel.orderSpinner.setEnabled(false);
		else
			panel.orderSpinner.setEnabled(true);
	}
	

	public void onNothingSelected(AdapterView parent) 
	{
		// Do nothing.
	}
		
}
