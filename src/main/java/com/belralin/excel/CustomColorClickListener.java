/*
 * Opens the custom colour picker. It hides the menu panel, shows the colour panel, sizes the
 * picker to the display width and attaches a CustomColorChangeListener, which sends the picked
 * colour to the activity's colorChanged.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.CustomeColorPickView;
import com.belralin.docviewer.MResource;

class CustomColorClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	CustomColorClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 取消显示格式菜单界面
		this.activity.menuPanel.setVisibility(View.GONE);
		this.activity.colorPanel.setVisibility(View.VISIBLE);
		// 更新当前显示大小
		this.activity.updateDisplaySize();
		// The picker is found inside the colour panel, so the panel is made visible before this
		// lookup.
		CustomeColorPickView colorPickView = (CustomeColorPickView) this.activity.colorPanel.findViewById(
				MResource.getIdByName(this.activity.getApplicationContext(), "id", "colorcustom_dialog"));
		// 设置界面标题
		this.activity.operationText.setText(
				MResource.getIdByName(this.activity.getApplicationContext(), "string", "wordeditor_custom"));
		this.activity.sheetController.getCurrentSheet().getActivtyCellFormat();
		// 更新自定调色板大小
		CustomeColorPickView.updateSize(
				this.activity.getWindowManager().getDefaultDisplay().getWidth());
		// 添加颜色变化监听
		colorPickView.setColorChangedListener(new CustomColorChangeListener(this));
		// The sheet is flagged modified as soon as the picker opens, before any colour is chosen.
		this.activity.sheetController.modified = true;
	}
}
