package com.belralin.everbox;

import android.view.View;

import com.belralin.docviewer.MResource;

/**
 * Maps the tapped popup row to mFilterType or msortType, then closes the popup and rebuilds the
 * list.
 */
class FilterClickListener implements View.OnClickListener
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
	
	/**
	 * fields: <br>
	 * mainActivity: 传入的外部类对象<br>
	 */
	FilterClickListener(MainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}
	
	/**
	 * <pre>
	 * 	description: 过滤/排序视图点击事件监听器响应函数<br>
	 * @param view 被点击的控件
	 */
	@Override
	public void onClick(View view) {		
		int viewId = view.getId();
		// Filter choices (0 to 5) set mFilterType and sort choices (0 to 2) set msortType, so
		// a sort keeps the filter.
		if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "filter_all_layout"))
		{
			mainActivity.mFilterType  = 0;
		}
		else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "filter_excel_layout"))
		{
			mainActivity.mFilterType = 2;
		} 
		else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "filter_word_layout"))
		{
			mainActivity.mFilterType = 1;
		}
		else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "filter_pdf_layout"))
		{
			mainActivity.mFilterType = 4;
		}
		else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "filter_ppt_layout"))
		{
			mainActivity.mFilterType = 3;
		}
		else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "filter_txt_layout"))
		{
			mainActivity.mFilterType = 5;
		}else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "sort_by_name_layout"))
		{
			mainActivity.msortType = 0;
		}else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "sort_by_time_layout"))
		{
			mainActivity.msortType = 1;
		}else if (viewId == MResource.getIdByName(mainActivity.getApplication(), "id", "sort_by_type_layout"))
		{
			mainActivity.msortType = 2;
		}
		// An unknown id leaves both unchanged, but the list is still rebuilt.
		if (mainActivity.pop.isShowing())
		{
			mainActivity.pop.dismiss();
		}
		mainActivity.webOffice2ListItemData();
	}
}
