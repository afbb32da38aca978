/*
 * Back button of the insert-function popup. It steps from the function detail list back to the
 * category list, or from the category list out to the insert toolbar.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.CheckItem;
import com.belralin.docviewer.MResource;

class InsertToggleClickListener implements View.OnClickListener {
	final InsertFunctionClickListener owner;
	private final LinearLayout listLayout;
	private final LinearLayout gridLayout;
	private final TextView titleView;
	private final ImageButton backButton;

	InsertToggleClickListener(InsertFunctionClickListener functionClickListener,
			LinearLayout listLayout, LinearLayout gridLayout, TextView titleView,
			ImageButton backButton) {
		this.owner = functionClickListener;
		this.listLayout = listLayout;
		this.gridLayout = gridLayout;
		this.titleView = titleView;
		this.backButton = backButton;
	}

	public void onClick(View v) {
		// 函数列表显示时返回分类列表，否则返回插入工具栏
		if (!this.listLayout.isShown() && this.gridLayout.isShown()) {
			this.listLayout.setVisibility(View.VISIBLE);
			this.gridLayout.setVisibility(View.GONE);
			// The category adapter is refreshed so that the check marks set by
			// TabItemClickListener are drawn.
			this.owner.activity.sheetEditHelper.notifyDataSetChanged();
			// The title returns to the first category's title, whichever category had been opened.
			this.titleView.setText(((CheckItem)this.owner.activity.functionItems.get(0)).title);
		} else {
			this.backButton.setVisibility(View.GONE);
			this.listLayout.setVisibility(View.GONE);
			this.owner.activity.insertToolbar.setVisibility(View.VISIBLE);
			this.titleView.setText(this.owner.activity.getResources().getString(
					MResource.getIdByName(this.owner.activity.getApplicationContext(), "string", "excel_insert")));
		}
	}
}
