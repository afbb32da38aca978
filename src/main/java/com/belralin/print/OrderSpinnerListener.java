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
		DebugLog.log("PrinterSettingTab2", "id = " + id + "(" + ((Spinner)adapter).getSelectedItem().toString() + ")");
		// Positions 0 to 3 are stored as nUpBorder and anything else becomes 0. setupOrderSpinner
		// reads nUpBorder back as the position.
		switch(pos)
		{
		case 0:
			panel.settings.nUpBorder = 0;
			break;
		case 1:
			panel.settings.nUpBorder = 1;
			break;
		case 2:
			panel.settings.nUpBorder = 2;
			break;
		case 3:
			panel.settings.nUpBorder = 3;
			break;
		default:
			panel.settings.nUpBorder = 0;	
		}
		panel.refreshPreview();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
