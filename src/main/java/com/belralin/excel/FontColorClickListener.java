/*
 * Opens the palette for the font colour. It hides the format panel, sets the title and passes code
 * 1 to showColorDialog with the active cell's mCharColor as the starting colour; fill uses 2 and
 * border uses 3.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.docviewer.MResource;

class FontColorClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	FontColorClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick (View v) {
		// 隐藏格式菜单层
		this.activity.formatPanel.setVisibility(View.GONE);
		this.activity.operationText.setText(this.activity.getResources().getString(
				MResource.getIdByName(this.activity.getApplicationContext(), "string", "wordeditor_fontcolor")));
		// 获取单元格样式信息
		CellFormatData cellData = this.activity.sheetController.getCurrentSheet().getActivtyCellFormat();
		// 显示字体颜色调色板
		this.activity.showColorDialog((byte) 1, cellData.mCharColor);
	}
}
