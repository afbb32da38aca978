/*
 * Feeds a ListView from a list of SmbFile objects, showing a directory or file icon and the name
 * of each one. setFiles swaps the whole list and refreshes the view. A null list always becomes an
 * empty one, so getCount never sees null.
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
import com.belralin.network.remote.FileTypeFilter;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
	public FileListAdapter(Context c, ArrayList files) {
		if (files == null) {
			sFiles = new ArrayList();
		} else {
			sFiles = files;
		}
		mInflater = LayoutInflater.from(c);
		context = c;
	}

	public void setFiles(ArrayList files) {
		if (files == null) {
			sFiles = new ArrayList();
			// A null list from the caller is reported with a toast here, unlike in the
			// constructor.
			FileTypeFilter.showTextToast(context, "adapter sFiles  is null");
		} else {
			sFiles = files;
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return sFiles.size();
	}

	public Object getItem(int position) {
		return sFiles.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; the recycled convertView is ignored.
		convertView = mInflater.inflate(MResource.getIdByName(context,
				"layout", "item"), null);
		ImageView img = (ImageView) convertView.findViewById(MResource
				.getIdByName(context, "id", "iv_img"));
		TextView tv = (TextView) convertView.findViewById(MResource
				.getIdByName(context, "id", "tv_name"));
		// Every element must be an SmbFile, or this cast fails.
		SmbFile file = (SmbFile) sFiles.get(position);
		// isDirectory can throw SmbException; the icon is then left unset.
		try {
			if (file.isDirectory()) {
				img.setImageBitmap(FileIcons.getIcon(file.getName(), true,context));
			} else {
				img.setImageBitmap(FileIcons.getIcon(file.getName(), false,context));
			}
		} catch (SmbException e) {
			// Ignored
		}
		String name = file.getName();
		// Directory names end in '/', which is cut for display, e.g. 'docs/' shows as 'docs'.
		if (name.charAt(name.length() - 1) == '/') {
			tv.setText(name.substring(0, name.length() - 1));
		} else {
			tv.setText(file.getName());
		}
		return convertView;
	}

	private LayoutInflater mInflater;
	private Context context;
	private ArrayList sFiles;

}
