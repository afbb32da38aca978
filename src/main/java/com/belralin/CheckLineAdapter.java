/*
 * Binds a list of CheckItem objects to rows of a check-line layout, showing each item's title, an
 * optional icon and an on or off check drawable. Rows are recycled: a CheckLineViewHolder caches
 * the looked-up views in the row's tag, so only freshly inflated rows pay for the findViewById
 * calls.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

import java.util.List;

public class CheckLineAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	/**
	 * Raw list; every element must be a CheckItem, since getView casts each one.
	 */
	public List items;
	public Context context;

	public CheckLineAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself as an Integer rather than the CheckItem; callers wanting the
	 * item read items directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CheckLineViewHolder viewholder = null;
		// A row is inflated with a null parent only when no recycled view is offered; otherwise
		// the holder stored in its tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(MResource.getIdByName(context,
					"layout", "excel_checkline_tv"), null);
			viewholder = new CheckLineViewHolder(this);
			viewholder.nameView = (TextView) convertView
					.findViewById(MResource.getIdByName(context, "id",
							"checkname"));
			viewholder.checkView = (ImageView) convertView
					.findViewById(MResource.getIdByName(context, "id", "check"));
			viewholder.timeIconView = (ImageView) convertView
					.findViewById(MResource.getIdByName(context, "id",
							"iv_title_time"));

			convertView.setTag(viewholder);

		} else {
			viewholder = (CheckLineViewHolder) convertView.getTag();
		}
		viewholder.nameView.setText(((CheckItem) items.get(position)).title);
		// The icon view may be absent from the layout; an iconRes of 0 clears its background.
		if (viewholder.timeIconView != null) {
			viewholder.timeIconView
					.setBackgroundResource(((CheckItem) items.get(position)).iconRes);
		}
		// The check image is set on every bind, so a recycled row never keeps the previous item's
		// state.
		if (((CheckItem) items.get(position)).checked) {
			viewholder.checkView.setBackgroundResource(MResource.getIdByName(
					context, "drawable", "btn_check_buttonless_on"));
		} else {
			viewholder.checkView.setBackgroundResource(MResource.getIdByName(
					context, "drawable", "btn_check_buttonless_off"));
		}

		return convertView;
	}

}
