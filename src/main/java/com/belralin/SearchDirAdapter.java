/*
 * List adapter for choosing a folder. The row count comes from the items list passed in, but
 * getView reads each row's text from activity.dirEntries, so the two lists must match in size and
 * order. getItem returns null and getItemId returns 0 for every position. Each getView call
 * inflates a new row and ignores convertView.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

import java.util.List;

//选择文件夹适配器
public class SearchDirAdapter extends BaseAdapter{
	final SearchFile_Activity activity;
	//当前上下文对象
	private Context context;
	//文件夹数据对象
	
	private List items;
	public SearchDirAdapter(SearchFile_Activity _activity, Context context, List items)
	{
		this.activity=_activity;
		this.context = context;
		this.items = items;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// size() is never negative, so this equals items.size(); a null list throws.
		return this.items.size() > 0 ? this.items.size() : 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		DebugLog.trace("SearchFile_Acitvity","dir getview");
		convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(activity.context, "layout", "custom_lv_choosedir"), null);
		//文件路径对象
		TextView  tv_dirPath=(TextView) convertView.findViewById(MResource.getIdByName(activity.context, "id", "tv_lvItem_chooseDir"));
		tv_dirPath.setTextColor(Color.rgb(0, 0, 0));
		// The entry is cast to CharSequence, so dirEntries must hold strings or other CharSequence
		// values at every position below getCount().
		tv_dirPath.setText((CharSequence) activity.dirEntries.get(position));
		return convertView;
	}

}
