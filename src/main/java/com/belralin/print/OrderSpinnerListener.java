/*
 * Handles the page-order spinner of the effect panel: each selection is logged with its label,
 * stored as settings.nUpOrder, and followed by a preview refresh.
 */
package com.belralin.print;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.belralin.DebugLog;

class OrderSpinnerListener implements AdapterView.OnItemSelectedListener {

	final EffectPanel panel;
	OrderSpinnerListener(EffectPanel panel)
	{
	    this.panel = panel; 
	}
	
	/**
	 * 选择页面顺序，更新界面
	 */
	public void onItemSelected(AdapterView adapter, View v, int pos, long id) 
	{
		// The log shows both the row id and the visible label of the chosen item.
		DebugLog.log("PrinterSettingTab2", "id = " + id + "(" + ((Spinner)adapter).getSelectedItem().toString() + ")");
		// Positions 0 to 3 are stored as nUpOrder and anything else becomes 0. setupOrderSpinner
		// reads nUpOrder back as the position.
		switch(pos)
		{
		case 0:
			panel.settings.nUpOrder = 0;
			break;
		case 1:
			panel.settings.nUpOrder = 1;
			break;
		case 2:
			panel.settings.nUpOrder = 2;
			break;
		case 3:
			panel.settings.nUpOrder = 3;
			break;
		default:
			panel.settings.nUpOrder = 0;	
		}
		panel.refreshPreview();
	}

	/**
	 * Clearing the selection leaves nUpOrder and the preview as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
