/*
 * Opens the font size list in the popup. It hides the format panel, shows the size layout with its
 * back button and builds checkable size items from the active cell's current size. The items are
 * stored on the activity as fontSizeItems, and the chooser's sizes and count go to a
 * FontSizeItemClickListener, which reads and rechecks those same items when a size is tapped.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belralin.CheckItem;
import com.belralin.CheckLineAdapter;
import com.belralin.docviewer.MResource;

class FontSizeOpenClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	FontSizeOpenClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick (View v) {
		// 隐藏格式面板
		this.activity.formatPanel.setVisibility(View.GONE);
		this.activity.operationText.setText(this.activity.getResources().getString(
				MResource.getIdByName(this.activity.getApplicationContext(), "string", "wordeditor_fontsize")));
		// 显示字体大小图层
		LinearLayout layout = (LinearLayout)this.activity.popupContentView.findViewById(
				MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_edit_charsizelayout"));
		layout.setVisibility(View.VISIBLE);
		ImageButton backBt = (ImageButton)this.activity.popupContentView.findViewById(
				MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_format_back"));
		backBt.setVisibility(View.VISIBLE);
		this.activity.showBackButton(layout);
		// 获取当前选定单元格的字体大小
		float currentFontSize = this.activity.sheetController.getCurrentSheet().getActivtyCellFormat().mfontsize;
		FontSizeChooser sizeChooser = new FontSizeChooser(this.activity, this.activity.sheetController.getCurrentSheet());
		// This replaces any list from an earlier opening, and it is assigned before the adapter
		// and the item listener are created because both use it.
		this.activity.fontSizeItems = sizeChooser.buildSizeItems(currentFontSize);
		// 调试
		for(int i = 0; i < this.activity.fontSizeItems.size(); i++){
			System.out.println(((CheckItem)this.activity.fontSizeItems.get(i)).title);
		}
		// 设置字体大小ListView
		float[] sizes = sizeChooser.getSizes();
		int groupCount = sizeChooser.getCount();
		ListView listView = (ListView)layout.findViewById(
				MResource.getIdByName(this.activity.getApplicationContext(), "id", "excel_edit_charsize"));
		listView.setAdapter(new CheckLineAdapter(this.activity.popupContentView.getContext(), this.activity.fontSizeItems));
		// The list is set to single choice, but the check marks themselves are set by
		// FontSizeItemClickListener.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new FontSizeItemClickListener(this, groupCount, sizes));
	}
}
