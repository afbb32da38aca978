/*
 * Back button of the zoom submenu, built by ZoomMenuListener with the views it toggled. A click
 * shows the view-settings layout again, hides the zoom layout and the back button itself, and
 * resets the header to viewer_menu_setting, undoing what ZoomMenuListener changed.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.MResource;

class ZoomBackListener implements View.OnClickListener {
    final ZoomMenuListener zoomMenu;
    private final LinearLayout panel;
    private final LinearLayout zoomPanel;
    private final ImageButton backButton;
    private final TextView titleText;

    ZoomBackListener(ZoomMenuListener listener, LinearLayout layout,
                     LinearLayout layout1, ImageButton button, TextView view) {
        this.zoomMenu = listener;
        this.panel = layout;
        this.zoomPanel = layout1;
        this.backButton = button;
        this.titleText = view;
    }

    @Override
    public void onClick(View v) {
        panel.setVisibility(View.VISIBLE);
        zoomPanel.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        titleText.setText(MResource.getIdByName(zoomMenu.activity.getApplicationContext(), "string",
                "viewer_menu_setting"));
    }
}
