/*
 * Opens the palette for the cell fill colour. It hides the format panel, sets the title and passes
 * code 2 to showColorDialog with the active cell's mFillColor as the starting colour; border uses
 * code 3 and font colour uses code 1.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.docviewer.MResource;

class FillColorClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	FillColorClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 设置填充色Panel显示样式
		this.activity.formatPanel.setVisibility(View.GONE);
		this.activity.operationText.setText(this.activity.getResources().getString(
				MResource.getIdByName(this.activity.getApplicationContext(), "string", "excel_Box_fillcolor")));
		// 获取填充色
		CellFormatData cellComStyle = this.activity.sheetController.getCurrentSheet().getActivtyCellFormat();
		// 显示填充色调色板
		this.activity.showColorDialog((byte) 2, cellComStyle.mFillColor);
	}
}
