/*
 * Slide-show bar with previous, exit and next image buttons, inflated from one of two layouts.
 * show and hide fade it over 500 ms and record the result in isShowing. rotateButton turns the two
 * arrows a quarter turn, and the three setters attach click handlers to the buttons.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class PptSlideBar extends LinearLayout {
	Context mContext;
	private ImageButton preButton, exitButton, nextButton;
	/**
	 * Reflects only the last show or hide call; setting visibility from outside does not update
	 * it.
	 */
	private boolean isShowing = false;
	public PptSlideBar(Context context, boolean isHotizontal) {
		super(context); 
		mContext = context;
		LayoutInflater infla = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// true selects the layout named viwer_ppt_slide_vertical_bar, false the one named
		// viwer_ppt_slide_horizontal_bar.
		if(isHotizontal){
			infla.inflate(MResource.getIdByName(context, "layout", "viwer_ppt_slide_vertical_bar"),this, true);
		}else{
			infla.inflate(MResource.getIdByName(context, "layout", "viwer_ppt_slide_horizontal_bar"),this, true);
		}
		preButton = (ImageButton)this.findViewById(MResource.getIdByName(context, "id","viewer_ppt_slide_left"));
		exitButton = (ImageButton)this.findViewById(MResource.getIdByName(context, "id","viewer_ppt_slide_exit"));
		nextButton = (ImageButton)this.findViewById(MResource.getIdByName(context, "id","viewer_ppt_slide_right"));
		
	}

	public void show(){
		fade(View.VISIBLE, 0.f, 1.f);
		isShowing = true;
	}
	
	public void hide(){
		fade(View.GONE, 1.f, 0.f);
		isShowing = false;
	}
	
	public boolean isShowing(){
		return this.isShowing;
	}
	
	private void fade(int visibility, float startAlpha, float endAlpha) {
		AlphaAnimation anim = new AlphaAnimation(startAlpha, endAlpha);
		anim.setDuration(500);
		// Visibility is set right after the animation starts, not when it ends.
		startAnimation(anim);
		setVisibility(visibility);
	}
	
	public void rotateButton(){
		// Turns 0 to 90 degrees about each button's own center (0.5, 0.5 relative to self);
		// fillAfter keeps the buttons at 90 degrees afterwards, and one animation object drives
		// both buttons.
		RotateAnimation ra = new RotateAnimation(0f, 90f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(500);
        ra.setFillAfter(true);
        nextButton.startAnimation(ra);
        preButton.startAnimation(ra);
	}

	public void setOnPPTCloseClickListener(OnClickListener l) {
		// exitButton is null when the inflated layout has no view with that id, and the check then
		// makes the call do nothing.
		if (exitButton != null)
			exitButton.setOnClickListener(l);
	}

	public void setOnPPTForwardClickListener(OnClickListener l) {
		if (nextButton != null)
			nextButton.setOnClickListener(l);
	}

	public void setOnPPTBackwardClickListener(OnClickListener l) {
		if (preButton != null)
			preButton.setOnClickListener(l);
	}

}
