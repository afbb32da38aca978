/*
 * List adapter for file search results. Each row shows a File's name, its path and an icon from
 * FileIcons. Row views are recycled through convertView, with a ResultViewHolder stored in the
 * view tag. addFile appends to the list that was passed in, and list views show the new row only
 * after the adapter is notified of the change.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.net.FileIcons;

import java.io.File;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	final SearchFile_Activity activity;
	private Context context;
	private LayoutInflater inflater;	// 视图容器
	/**
	 * Raw list: every element must be a File, because getView casts each one.
	 */
	private List files;
	
	public SearchResultAdapter(SearchFile_Activity activity, Context context, List files) {
		this.activity=activity;
		this.context = context;
		this.files = files;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Appends to the caller's own list object, so the caller sees the added file too.
	 */
	public void addFile(File f) {
		this.files.add(f);
	}
	@Override
	public int getCount() {
		return this.files.size() > 0 ? this.files.size() : 0;
	}
	
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultViewHolder holder;
		// Only a new row is inflated and has its views looked up. A recycled row gets its holder
		// back from the tag, which skips repeating findViewById.
		if (convertView == null) {
			
			convertView =  inflater.inflate(MResource.getIdByName(activity.context, "layout", "adapter_search"), null);
			holder = new ResultViewHolder(activity);
			holder.icon = (ImageView) convertView.findViewById(MResource.getIdByName(activity.context, "id", "iv_icon"));
			holder.pathText = (TextView) convertView.findViewById(MResource.getIdByName(activity.context, "id", "tv_path"));
			holder.allPathText = (TextView) convertView.findViewById(MResource.getIdByName(activity.context, "id", "tv_allPath"));
			convertView.setTag(holder);

        } else {

        	holder = (ResultViewHolder)convertView.getTag();
        }
		 // The path row shows getPath() as the File was built, while the icon lookup uses
		 // getAbsolutePath(). For a relative file "docs/a.txt", the row shows that text but
		 // FileIcons gets the absolute form.
		 holder.allPathText.setText(((File)files.get(position)).getPath());
	     // The path is drawn in translucent grey (alpha 150) and the name in darker black (alpha
	     // 200), so the name stands out.
	     holder.allPathText.setTextColor(Color.argb(150, 50, 50, 50));
		 holder.pathText.setTextColor(Color.argb(200, 0, 0, 0));
		 holder.pathText.setText(((File)files.get(position)).getName().toString());
		
		 holder.icon.setImageBitmap(FileIcons.getIcon(((File)files.get(position)).getAbsolutePath(), false, activity));
		
		return convertView;
	}

}
