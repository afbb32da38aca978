/*
 * Single-button bar that inflates its layout into itself and fades in or out over half a second
 * when shown or hidden. Host code sets the button's image and click handler through setters that
 * check for null.
 */
package com.belralin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

public class ScreenToolbar extends LinearLayout {

    protected ImageButton screenButton = null;

    public ScreenToolbar(Context context) {

        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(MResource.getIdByName(context, "layout", "wordeditor_screen"), this, true);

        screenButton = (ImageButton) findViewById(MResource.getIdByName(context, "id", "toolbar_screen"));
    }

    /**
     * Visibility is applied right after the alpha animation starts; show fades from 0 to 1 and
     * hide from 1 to 0.
     */
    private void animateVisibility(int visibility, float startValue, float endValue) {
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(startValue, endValue);
        mAlphaAnimation.setDuration(500);
        this.startAnimation(mAlphaAnimation);
        this.setVisibility(visibility);
    }

    public void show() {
        animateVisibility(View.VISIBLE, 0f, 1.0f);
    }

    public void hide() {
        animateVisibility(View.GONE, 1.0f, 0f);
    }

    /**
     * rId is an image resource id; the call is ignored when the layout has no toolbar_screen
     * button.
     */
    public void setImageButton(int rId) {
        if (screenButton != null) {
            screenButton.setImageResource(rId);
        }
    }

    public void setOnScreenClickListener(OnClickListener l) {
        if (screenButton != null) {
            screenButton.setOnClickListener(l);
        }
    }
}
