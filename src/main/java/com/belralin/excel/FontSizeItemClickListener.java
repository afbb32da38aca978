/*
 * Applies a tapped font size to the current sheet, or opens a dialog for a custom size when the
 * last entry is tapped. It then marks the sheet modified and closes the popup window.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;

class FontSizeItemClickListener implements AdapterView.OnItemClickListener {
	final FontSizeOpenClickListener owner;
	private final int groupCount;
	private final float[] sizes;

	FontSizeItemClickListener(FontSizeOpenClickListener openClickListener, int count, float[] sizes) {
		this.owner = openClickListener;
		this.groupCount = count;
		this.sizes = sizes;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FontSizeInput sizeInput = new FontSizeInput(this.owner.activity.sheetController.getCurrentSheet());
		// Single choice is kept by hand: exactly the tapped index in the activity's fontSizeItems
		// ends up checked.
		for (int i = 0; i < this.owner.activity.fontSizeItems.size(); i++) {
			// 调整字体大小CheckItem选中状态
			if (position == i) {
				((CheckItem) this.owner.activity.fontSizeItems.get(i)).checked = true;
			} else {
				((CheckItem) this.owner.activity.fontSizeItems.get(i)).checked = false;
			}
		}
		// With groupCount 10, positions 0 to 8 apply sizes[0] to sizes[8], and position 9 opens
		// FontSizeDialog instead.
		if (position < this.groupCount - 1) {
			// 更新字体大小
			sizeInput.applyFontSize(this.sizes[position]);
			SheetEditor editor = new SheetEditor();
			// Row heights are refitted only after a preset size; the dialog branch does not refit
			// them here.
			editor.autoFitRowHeight(this.owner.activity.sheetController.getCurrentSheet(), false);
		} else {
			// 自定义字体大小
			FontSizeDialog sizeDialog = new FontSizeDialog(this.owner.activity, sizeInput);
			sizeDialog.showDialog(0, null);
		}
		this.owner.activity.sheetController.modified = true;
		this.owner.activity.popupWindow.dismiss();
	}
}
