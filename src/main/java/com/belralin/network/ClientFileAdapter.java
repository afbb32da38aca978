/*
 * Fills a grid with local File entries. The list is sorted once when the adapter is built. Each
 * cell shows the file's name and an icon chosen from the name and the directory flag. A delete
 * icon appears only while the owning FTPActivity is in sharing mode.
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
import com.belralin.network.remote.SortComparators;
import com.belralin.net.FileIcons;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ClientFileAdapter extends BaseAdapter{
	LayoutInflater inflater;
	ArrayList files;
	Context context;
	public ClientFileAdapter(Context context,ArrayList files){
		this.context = context;
		// The caller's list is kept and sorted in place with comparator 3, so the caller sees the
		// new order too. A null list becomes an empty one, so getCount returns 0.
		if(files!=null){
			this.files = files;
			SortComparators sort = new SortComparators();
			Collections.sort(files,sort.getComparator(3));
		}else{
			this.files = new ArrayList();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused, so no view state
		// carries from one position to another.
		View view = inflater.inflate(MResource.getIdByName(context, "layout", "server_item"), null);
		ImageView iconImage = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "iv"));
		ImageView deleteView = (ImageView)view.findViewById(MResource.getIdByName(context, "id", "iv_delete"));
		// The context must be an FTPActivity, or this cast throws ClassCastException.
		if (((FTPActivity) context).sharing) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}
		TextView nameText = (TextView)view.findViewById(MResource.getIdByName(context, "id", "tv"));
		File f = (File)files.get(position);		
		if (f.isDirectory()) {
			iconImage.setImageBitmap(FileIcons.getIcon(f.getName(), true,
					context));
		} else {
			iconImage.setImageBitmap(FileIcons.getIcon(f.getName(), false,
					context));
		}
		nameText.setText(f.getName());
		return view;
	}
}
