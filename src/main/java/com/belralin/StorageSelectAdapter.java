/*
 * Backs a storage chooser with one row per entry in activity.storagePaths; getItem returns the
 * path itself, while each row shows only a numbered label.
 */
package com.belralin;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

/**
 * Lists activity.storagePaths entries as numbered labels.
 */
class StorageSelectAdapter extends BaseAdapter {

	final RecentFileActivity activity;

	StorageSelectAdapter(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	@Override
	public int getCount() {
		return activity.storagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.storagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertmView, ViewGroup parent) {
		TextView textView = new TextView(activity.self);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(18);
		textView.setTextAppearance(activity.self, MResource.getIdByName(
				activity.self, "style", "text_style"));
		textView.setPadding(10, 10, 10, 10);
		String sdCardString = activity.getResources().getString(
				MResource.getIdByName(activity.self, "string",
						"select_storage_sdcard"))
				+ (position + 1);
		textView.setText(sdCardString);
		return textView;
	}
}
