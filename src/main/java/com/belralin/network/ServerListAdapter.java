/*
 * Feeds a ListView from server entries of type n, showing an icon chosen by each entry's b() value
 * and the text from a(). Lists passed to the constructor or to setItems are sorted in place with
 * comparator 1, and null becomes an empty list.
 */
package com.belralin.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;
import com.belralin.net.FileIcons;
import com.belralin.network.remote.SortComparators;

import b.a.a.n;

import java.util.ArrayList;
import java.util.Collections;

public class ServerListAdapter extends BaseAdapter {
Context context;
ArrayList items;
LayoutInflater inflater;

public ServerListAdapter(Context context, ArrayList items) {
	super();
	this.context = context;
	if (items != null) {
		// Sorting the caller's own list keeps positions aligned. FtpItemClickListener reads
		// activity.serverFiles by the clicked position, so that list must be the same object
		// passed in here.
		Collections.sort(items, new SortComparators().getComparator(1));
		this.items = items;
	} else {
		this.items = new ArrayList();
	}
	this.inflater = LayoutInflater.from(context);
}

public void setItems(ArrayList items) {
	if (items != null) {
		Collections.sort(items, new SortComparators().getComparator(1));
		this.items = items;
	} else {
		this.items = new ArrayList();
	}
	this.notifyDataSetChanged();
}

@Override
public int getCount() {
	return items.size();
}

@Override
public Object getItem(int position) {
	return items.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	// Every call inflates a new row; convertView is not reused.
	convertView = inflater.inflate(MResource.getIdByName(context, "layout", "server_item"), null);
	ImageView img = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "iv"));
	TextView tv = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tv"));
	n entry = (n) items.get(position);
	// type 1 is a folder
	if (entry.b() == 1) {
		// a() supplies both the name used for the icon lookup and the row text.
		img.setImageBitmap(FileIcons.getIcon(entry.a(), true,context));
	} else {
		img.setImageBitmap(FileIcons.getIcon(entry.a(), false,context));
	}
	tv.setText(entry.a());
	return convertView;
}

}
