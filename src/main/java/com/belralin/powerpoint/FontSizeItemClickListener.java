/*
 * Handles a pick in the font size list. It marks only the tapped CheckItem as checked, applies
 * that item's size or opens the custom size dialog, and then closes the popup.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;
import com.pelreno.R;

class FontSizeItemClickListener implements AdapterView.OnItemClickListener {
	final PPTActivity activity;
	FontSizeItemClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Every other item is unchecked, so exactly one entry is checked after a tap.
		for (int i = 0; i < this.activity.fontSizeItems.size(); i++) {
			if (position == i) {
				((CheckItem) this.activity.fontSizeItems.get(i)).checked = true;
			} else {
				((CheckItem) this.activity.fontSizeItems.get(i)).checked = false;
			}
		}
		// A title like "12pt" sets the font size 12.0. The custom entry opens an input dialog
		// instead.
		if (!((CheckItem) this.activity.fontSizeItems.get(position)).title.equals(this.activity
				.getResources().getText(R.string.custom).toString())) {
			this.activity.setFontSize(Float.parseFloat(((CheckItem) this.activity.fontSizeItems
					.get(position)).title.replace("pt", "")));
		} else {
			// Type 0 opens the dialog with the plain prompt, and the new setter wraps the
			// activity's surface view.
			new FontSizeInputDialog(activity, new FontSizeSetter(
					this.activity.surfaceView)).showInputDialog(0);
		}
		// Runs on both branches, so the popup closes even when the custom dialog has just been
		// opened.
		this.activity.popupWindow.dismiss();
	}
}
