/*
 * Handles a tap on a function category. It checks only the tapped category, titles the popup with
 * its name, swaps the category list for the detail list and fills that list with the category's
 * functions. The chosen list is stored in the activity's currentFunctions, which
 * SheetItemClickListener then indexes by tapped position, so the two listeners share that field.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.CheckItem;
import com.belralin.CheckLineAdapter;

class TabItemClickListener implements AdapterView.OnItemClickListener {
	final InsertFunctionClickListener owner;
	/**
	 * Popup title, set to the tapped category's title.
	 */
	private final TextView titleView;
	private final LinearLayout listLayout;
	private final LinearLayout detailLayout;
	/**
	 * Detail list, which receives a new CheckLineAdapter over currentFunctions on every tap.
	 */
	private final ListView listView;

	TabItemClickListener(InsertFunctionClickListener functionClickListener,
			TextView titleView, LinearLayout listLayout,
			LinearLayout detailLayout, ListView listView) {
		this.owner = functionClickListener;
		this.titleView = titleView;
		this.listLayout = listLayout;
		this.detailLayout = detailLayout;
		this.listView = listView;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Single choice is kept by hand: the tapped position is checked and every other item in
		// functionItems is unchecked.
		for (int i = 0; i < this.owner.activity.functionItems.size(); i++) {
			// 更新CheckItem选中状态
			if (i == position) {
				((CheckItem) this.owner.activity.functionItems.get(i)).checked = true;
			} else {
				((CheckItem) this.owner.activity.functionItems.get(i)).checked = false;
			}
		}
		// 设置标题
		this.titleView.setText(((CheckItem)this.owner.activity.functionItems.get(position)).title);
		// 显示函数列表
		this.listLayout.setVisibility(View.GONE);
		this.detailLayout.setVisibility(View.VISIBLE);
		// 获取函数数据
		switch (position) {
		case 0:
			if (this.owner.activity.firstCategoryFunctions == null || this.owner.activity.firstCategoryFunctions.size() <= 0) {
				this.owner.activity.firstCategoryFunctions = this.owner.activity.buildGotoItems(this.owner.activity.firstCategoryFunctions,
						FunctionNames.getFunctionsByCategory(position), true);
			}
			this.owner.activity.currentFunctions = this.owner.activity.firstCategoryFunctions;
			break;
		case 1:
			if (this.owner.activity.secondCategoryFunctions == null || this.owner.activity.secondCategoryFunctions.size() <= 0) {
				this.owner.activity.secondCategoryFunctions = this.owner.activity.buildGotoItems(this.owner.activity.secondCategoryFunctions,
						FunctionNames.getFunctionsByCategory(position), true);
			}
			this.owner.activity.currentFunctions = this.owner.activity.secondCategoryFunctions;
			break;
		case 2:
			if (this.owner.activity.thirdCategoryFunctions == null || this.owner.activity.thirdCategoryFunctions.size() <= 0) {
				this.owner.activity.thirdCategoryFunctions = this.owner.activity.buildGotoItems(this.owner.activity.thirdCategoryFunctions,
						FunctionNames.getFunctionsByCategory(position), true);
			}
			this.owner.activity.currentFunctions = this.owner.activity.thirdCategoryFunctions;
			break;
		case 3:
			if (this.owner.activity.fourthCategoryFunctions == null || this.owner.activity.fourthCategoryFunctions.size() <= 0) {
				this.owner.activity.fourthCategoryFunctions = this.owner.activity.buildGotoItems(this.owner.activity.fourthCategoryFunctions,
						FunctionNames.getFunctionsByCategory(position), true);
			}
			this.owner.activity.currentFunctions = this.owner.activity.fourthCategoryFunctions;
			break;
		case 4:
			if (this.owner.activity.fifthCategoryFunctions == null || this.owner.activity.fifthCategoryFunctions.size() <= 0) {
				this.owner.activity.fifthCategoryFunctions = this.owner.activity.buildGotoItems(this.owner.activity.fifthCategoryFunctions,
						FunctionNames.getFunctionsByCategory(position), true);
			}
			this.owner.activity.currentFunctions = this.owner.activity.fifthCategoryFunctions;
			break;
		// Any other position leaves currentFunctions unchanged, so the detail list shows the
		// previously chosen category again.
		default:
			break;
		}
		// 设置函数列表ListView
		this.listView.setAdapter(new CheckLineAdapter(this.owner.activity.popupContentView.getContext(),
				this.owner.activity.currentFunctions));
	}
}
