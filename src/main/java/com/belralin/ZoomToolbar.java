/*
 * Zoom bar with in and out buttons from its own layout; the host wires their click handlers,
 * toggles each button's enabled state, and stores a zoom speed and level on the bar.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

public class ZoomToolbar extends LinearLayout {

    public ImageButton zoomInButton = null;
    public ImageButton zoomOutButton = null;
    protected long zoomSpeed = 0;
    protected int zoomLevel = 0;
    /**
     * Kept so that the constructor can resolve resource ids by name.
     */
    Context context = null;

    public ZoomToolbar(Context context) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(MResource.getIdByName(this.context, "layout", "viewer_zoom_tv"), this, true);

        zoomInButton = (ImageButton) findViewById(MResource.getIdByName(this.context, "id", "zoomin"));
        zoomOutButton = (ImageButton) findViewById(MResource.getIdByName(this.context, "id", "zoomout"));

    }

    /**
     * Makes the bar visible again and sets zoomLevel back to 0.
     */
    public void reset() {
        zoomLevel = 0;
        setVisibility(View.VISIBLE);
    }

    public void clearZoom() {
    }

    /**
     * Unlike the listener setters, the enable setters do not check for null, so the layout must
     * contain the zoomin and zoomout ids.
     */
    public void setIsZoomInEnabled(boolean isEnabled) {
        zoomInButton.setEnabled(isEnabled);
    }

    public void setIsZoomOutEnabled(boolean isEnabled) {
        zoomOutButton.setEnabled(isEnabled);
    }

    public void setOnZoomInClickListener(OnClickListener l) {
        if (zoomInButton != null) {
            zoomInButton.setOnClickListener(l);
        }
    }

    public void setOnZoomOutClickListener(OnClickListener l) {
        if (zoomOutButton != null) {
            zoomOutButton.setOnClickListener(l);
        }
    }

    public void setZoomSpeed(long speed) {
        zoomSpeed = speed;
    }
}
