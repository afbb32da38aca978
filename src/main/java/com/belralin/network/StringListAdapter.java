/*
 * Lists plain strings. setSortedItems sorts the given list in place by natural order and refreshes
 * the view, while setItems only swaps the list.
 */
package com.belralin.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adapter used to show a bunch of strings in a list.
 * 
 */
public class StringListAdapter extends BaseAdapter {
Context context;
public StringListAdapter(Context context, ArrayList items) {
	if (items != null) {
		sItems = items;
	} else {
		sItems = new ArrayList();
	}
	
	mInflater = LayoutInflater.from(context);
	this.context = context;
}

/**
 * Set the new items to the list without refreshing the views.
 * 
 * @param items
 *            The new items content.
 */
public void setItems(ArrayList items) {
	// null is stored as given here, while the constructor and setSortedItems replace it with an
	// empty list.
	sItems =items;
}

public void setSortedItems(ArrayList items){
	if(items != null){
		sItems =items;
	}else{
		sItems =new ArrayList();	
	}
	// Natural ordering needs mutually Comparable elements; mixing types makes the sort throw
	// ClassCastException.
	Collections.sort(sItems);
	notifyDataSetChanged();
}
public int getCount() {
	return sItems.size();
}

public Object getItem(int position) {
	return sItems.get(position);
}

public long getItemId(int position) {
	return position;
}

public View getView(int position, View convertView, ViewGroup parent) {
	convertView = mInflater.inflate(MResource.getIdByName(context,"layout","item") , null);
	TextView tv = (TextView) convertView.findViewById(MResource.getIdByName(context,"id","tv_name")) ;
	// Each item must be a CharSequence for this cast. A new row is inflated for every position.
	tv.setText((CharSequence) sItems.get(position));
	
	return convertView;
}

private LayoutInflater mInflater;
private ArrayList sItems;
}
