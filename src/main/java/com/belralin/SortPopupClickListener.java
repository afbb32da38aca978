/*
 * Shows the sort popup at the tapped view when the file list has items, and a warning toast when
 * it is empty.
 */
package com.belralin;

import android.view.View;

import com.belralin.docviewer.MResource;

class SortPopupClickListener implements View.OnClickListener {

    final HYFFileExploreGridList owner;
    SortPopupClickListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.getLocationOnScreen(owner.location);
        // popupWidth is in dp and is converted to pixels with +0.5 rounding. E.g. density 2 and
        // width 150 give 300.5, so at x 900 on a 1080-wide screen the popup would pass the edge
        // and the offset becomes 120.
        if (!((owner.location[0] + (owner.popupWidth * owner.metrics.density + 0.5f)) < owner.metrics.widthPixels)) {
            owner.popupOffsetX = (int) ((int) owner.location[0] - (owner.metrics.widthPixels - (owner.popupWidth
                    * owner.metrics.density + 0.5f)));
        }
        owner.popupOffsetX = v.getWidth() / 2;
        if (owner.fileItems.size() != 0) {
            // The popup content is inflated fresh on every click, then filled by setupFilterPopup
            // before it is shown.
            owner.popupAnchor = owner.getLayoutInflater().inflate(MResource.getIdByName(owner.self,
                    "layout", "file_sort_tv"), null);
            owner.popupOffsetX = v.getWidth() / 2;
            owner.setupFilterPopup(owner.popupAnchor, MResource.getIdByName(owner.self,
                    "id", "title_sort_doc"));
            owner.showPopup(owner.popupAnchor, v);
        } else {
            ToastHelper.getInstance(owner).showRes(
                    MResource.getIdByName(owner.self, "string",
                            "warn_filelist_null"));
        }
    }

}
