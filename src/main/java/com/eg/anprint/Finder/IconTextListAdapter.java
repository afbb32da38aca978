/*
 * Feeds IconText rows to a ListView. It inflates the row layout, resolved by name through
 * MResource, and caches its three child views in a ViewMap tag so recycled rows skip the lookups.
 * The list comes from setListItems; until then the adapter reports no rows.
 */
package com.eg.anprint.Finder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

import java.util.List;

public class IconTextListAdapter extends BaseAdapter {

	// define context
	private Context mContext;

	// define list
	private List mList;

	public IconTextListAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Appends to the list given by setListItems, which must be called first since mList starts
	 * null.
	 */
	public void addItem(IconText it) {
		mList.add(it);
	}

	@Override
	public int getCount() {
		return (mList != null) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the IconText at that position.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 ViewMap holder;
		 
		 IconText ft = (IconText) this.mList.get(position);
         
		 // A null convertView means no recycled row is available, so one is inflated and its views
		 // are located once.
		 if (convertView == null) {
        	 
			 holder = new ViewMap(this);

			 convertView = LayoutInflater.from(mContext).inflate(
					 MResource.getIdByName(mContext, "layout", "finder_item_print"), null);

			 holder.name = (TextView) convertView.findViewById(MResource
					 .getIdByName(mContext, "id", "name_print"));

			 holder.description = (TextView) convertView
					 .findViewById(MResource.getIdByName(mContext, "id",
							 "description_print"));

			 holder.mIcon = (ImageView) convertView.findViewById(MResource
					 .getIdByName(mContext, "id", "img_print"));

			 convertView.setTag(holder);
			 
		 }
		 else {
			 
        	 holder = (ViewMap) convertView.getTag(); 
        	 
         }
		 
		 holder.name.setText(ft.getText());
		 holder.mIcon.setImageDrawable(ft.getIcon());
		 // subString fills the description line below the name.
		 holder.description.setText(ft.subString);

		return convertView;
	}

	public void setListItems(List list) {
		mList = list;
	}

}
