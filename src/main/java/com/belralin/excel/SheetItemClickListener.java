/*
 * Handles a tap in the function detail list. It checks only the tapped entry in the activity's
 * currentFunctions, inserts that function's title into the cell edit text through
 * insertFormulaText and closes the popup window.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;

class SheetItemClickListener implements AdapterView.OnItemClickListener {
	SheetItemClickListener(InsertFunctionClickListener insertFunctionClickListener) {
		this.owner = insertFunctionClickListener;
	}

	/**
	 * The owner gives access to the activity whose currentFunctions field was last set by
	 * TabItemClickListener.
	 */
	final InsertFunctionClickListener owner;

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		for (int j = 0; j < this.owner.activity.currentFunctions.size(); j++) {
			// 设置CheckItem选中状态
			if (j == position) {
				((CheckItem) this.owner.activity.currentFunctions.get(j)).checked = true;
			} else {
				((CheckItem) this.owner.activity.currentFunctions.get(j)).checked = false;
			}
		}
		// 插入函数头到单元格
		this.owner.activity.insertFormulaText(this.owner.activity.sheetController.getCellEditText(),
				((CheckItem) this.owner.activity.currentFunctions.get(position)).title);
		this.owner.activity.popupWindow.dismiss();
	}
}
