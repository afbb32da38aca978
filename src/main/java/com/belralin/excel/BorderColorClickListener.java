/*
 * Opens the palette for the cell border colour. It hides the format panel, sets the title and
 * passes code 3 to showColorDialog with the active cell's mlineColor as the starting colour; fill
 * uses code 2 and font colour uses code 1.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.docviewer.MResource;

class BorderColorClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	BorderColorClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 设置边框色Panel显示样式
		this.activity.formatPanel.setVisibility(View.GONE);
		this.activity.operationText.setText(this.activity.getResources().getString(
				MResource.getIdByName(this.activity.getApplicationContext(), "string", "excel_Box_color")));
		// 获取边框色
		CellFormatData cellComStyle = this.activity.sheetController.getCurrentSheet().getActivtyCellFormat();
		// 显示边框色调色板
		this.activity.showColorDialog((byte) 3, cellComStyle.mlineColor);
	}
}
