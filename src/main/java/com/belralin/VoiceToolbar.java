/*
 * Bar of four read controls inflated from its layout into itself: back, pause, play and close
 * buttons, each given a click handler by the host through a setter that checks for null. Hiding
 * fades the bar out over half a second while setting it to GONE.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

public class VoiceToolbar extends LinearLayout {

    protected ImageButton backButton = null;
    /**
     * pauseButton and playButton are public, so the host can reach them directly, unlike the
     * protected back and close buttons.
     */
    public ImageButton pauseButton = null;
    public ImageButton playButton = null;
    protected ImageButton closeButton = null;

    public VoiceToolbar(Context context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, which makes this bar the parent of the inflated views so the
        // lookups below can find them.
        mInflater.inflate(MResource.getIdByName(context, "layout", "wordeditor_vocie_toolbar"), this, true);

        backButton = (ImageButton) findViewById(MResource.getIdByName(context, "id", "read_back"));
        pauseButton = (ImageButton) findViewById(MResource.getIdByName(context, "id", "read_pause"));
        playButton = (ImageButton) findViewById(MResource.getIdByName(context, "id", "read_play"));
        closeButton = (ImageButton) findViewById(MResource.getIdByName(context, "id", "read_close"));
    }

    /**
     * Visibility changes at once; the 500 ms alpha animation runs alongside that change.
     */
    private void animateVisibility(int visibility, float startValue, float endValue) {
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(startValue, endValue);
        mAlphaAnimation.setDuration(500);
        this.startAnimation(mAlphaAnimation);
        this.setVisibility(visibility);
    }

    public void reset() {
    }

    public void hide() {
        animateVisibility(View.GONE, 1.0f, 0f);
    }

    /**
     * Each of these setters skips quietly when the layout lacks the matching read_ id.
     */
    public void setOnBackClickListener(OnClickListener l) {
        if (backButton != null) {
            backButton.setOnClickListener(l);
        }
    }

    public void setOnCloseClickListener(OnClickListener l) {
        if (closeButton != null) {
            closeButton.setOnClickListener(l);
        }
    }

    public void setOnPauseClickListener(OnClickListener l) {
        if (pauseButton != null) {
            pauseButton.setOnClickListener(l);
        }
    }

    public void setOnPlayClickListener(OnClickListener l) {
        if (playButton != null) {
            playButton.setOnClickListener(l);
        }
    }
}
