/*
 * Binds the list of FolderItem rows to the Save As ListView. It inflates each new row from the
 * file_row layout, sets the row name, and uses the same folder icon for every entry.
 */
package com.belralin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

import java.util.List;

class FolderListAdapter extends BaseAdapter {

	/**
	 * Raw list of FolderItem objects; getView casts each element it reads.
	 */
	List items;
	final SaveAsDialog owner;

	public FolderListAdapter(SaveAsDialog saveasdialog, List list) {
		super();
		owner = saveasdialog;
		items = list;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position doubles as the row id, because rows have no stable id of their own.
	 */
	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		FolderRowHolder folderrowholder;
		// A recycled row keeps its FolderRowHolder in its tag. The text and image views are
		// therefore looked up only when a row is first inflated.
		if (view == null) {
			view = owner.inflater.inflate(MResource
					.getIdByName(owner.activity, "layout", "file_row"), null);
			folderrowholder = new FolderRowHolder(owner);
			folderrowholder.nameView = (TextView) view.findViewById(MResource.getIdByName(owner.activity,
					"id", "text"));
			folderrowholder.iconView = (ImageView) view.findViewById(MResource
					.getIdByName(owner.activity, "id", "icon"));
			view.setTag(folderrowholder);
		} else {
			folderrowholder = (FolderRowHolder) view.getTag();
		}
		folderrowholder.nameView.setText(((FolderItem) items
				.get(i)).name);

		folderrowholder.iconView.setImageResource(MResource.getIdByName(owner.activity, "drawable", "folder"));
		return view;
	}
}
