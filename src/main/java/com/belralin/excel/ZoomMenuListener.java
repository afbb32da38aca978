/*
 * Opens the zoom submenu inside the activity's popup. A click shows a back button, retitles the
 * header, swaps the view-settings layout for the zoom layout and fills its list from
 * activity.zoomItems. ZoomItemClickListener applies picks, and ZoomBackListener reverses the swap.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.CheckLineAdapter;
import com.belralin.docviewer.MResource;

class ZoomMenuListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    ZoomMenuListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The views come from popupContentView, so this needs that view to hold both layouts. The
        // back button and title changed here are restored by ZoomBackListener.
        ImageButton zoomBack = (ImageButton) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_view_back"));
        zoomBack.setVisibility(View.VISIBLE);
        TextView zoomHead = (TextView) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_view_text"));
        zoomHead.setText(MResource.getIdByName(activity.getApplicationContext(), "string",
                "wordeditor_zoom"));
        LinearLayout viewLayout = (LinearLayout) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_view_layout"));
        LinearLayout viewZoomLayout = (LinearLayout) activity.popupContentView
                .findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_view_zoomlayout"));
        viewLayout.setVisibility(View.GONE);
        viewZoomLayout.setVisibility(View.VISIBLE);

        ListView zoomSheet = (ListView) viewZoomLayout.findViewById(MResource.getIdByName(activity.getApplicationContext(), "id", "excel_view_zoomsheet"));
        // Unlike GotoMenuListener, zoomItems is used as is and never built here. A fresh adapter
        // on each click shows whatever check the last pick left.
        CheckLineAdapter zAdapter = new CheckLineAdapter(
                activity.popupContentView.getContext(), activity.zoomItems);
        zoomSheet.setAdapter(zAdapter);
        zoomSheet.setOnItemClickListener(new ZoomItemClickListener(this));
        zoomSheet.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The back listener receives viewLayout first and viewZoomLayout second, matching the
        // order in which it shows one and hides the other.
        zoomBack.setOnClickListener(new ZoomBackListener(this, viewLayout, viewZoomLayout, zoomBack, zoomHead));
    }
}
