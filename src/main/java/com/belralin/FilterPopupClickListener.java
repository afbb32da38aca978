/*
 * Opens the filter popup from a tapped view. It records the view's screen position, sets a
 * horizontal offset, and inflates the filter_choose_tv layout, hiding its PDF rows when PDF
 * display is off. It then wires the layout through setupFilterPopup and shows it anchored to the
 * view.
 */
package com.belralin;

import android.view.View;
import android.widget.LinearLayout;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class FilterPopupClickListener implements View.OnClickListener {
	final HYFFileExploreGridList activity;

	FilterPopupClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		// Fills the shared location array with the view's on-screen x and y.
		view.getLocationOnScreen(activity.location);
		// popupWidth is scaled by density and rounded. For example, 200 at density 2 gives 400.5
		// px; at x 500 on a 720 px screen, 900.5 is not below 720, so the offset becomes 500 -
		// 319.5 = 180.
		if (!((float)activity.location[0] + ((float)activity.popupWidth
				* activity.metrics.density
				+ 0.5F) < (float)activity.metrics.widthPixels))
			activity.popupOffsetX = (int)((float)activity.location[0] - ((float)activity.metrics.widthPixels - ((float)activity.popupWidth * activity.metrics.density + 0.5F)));
		// The offset is set to half the tapped view's width, so an 80 px button gives 40.
		activity.popupOffsetX = view.getWidth() / 2;
		activity.popupAnchor = activity.getLayoutInflater().inflate(MResource.getIdByName(activity.self, "layout", "filter_choose_tv"), null);
		LinearLayout linearlayout = (LinearLayout)activity.popupAnchor.findViewById(MResource.getIdByName(activity.self, "id", "filter_line_on_pdf"));
		LinearLayout linearlayout1 = (LinearLayout)activity.popupAnchor.findViewById(MResource.getIdByName(activity.self, "id", "filter_pdf_layout"));
		// With PDF display off, both PDF rows are hidden and take no space.
		if (!Constant.isShowPDF)
		{
			linearlayout.setVisibility(View.GONE);
			linearlayout1.setVisibility(View.GONE);
		}
		activity.popupOffsetX = view.getWidth() / 2;
		// The title_filter_doc id is passed along with the inflated layout, and setup runs before
		// showPopup displays it.
		activity.setupFilterPopup(activity.popupAnchor, MResource.getIdByName(activity.self, "id", "title_filter_doc"));
		activity.showPopup(activity.popupAnchor, view);
	}
}
