/*
 * Toolbar with two line-spacing buttons, inflated from ppteditor_linespacing. Callers attach the
 * shorten and rise listeners and switch each button's look between its _d and _n drawables.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditLinespacing extends QuickToolbar {
	private ImageButton iconlinespacing01 = null;
	private ImageButton iconlinespacing02 = null;
	
	public PPTEditLinespacing(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_linespacing, this, true);

		iconlinespacing01 = (ImageButton)findViewById(R.id.ppteditorslide_iconlinespacing_01);
		iconlinespacing02 = (ImageButton)findViewById(R.id.ppteditorslide_iconlinespacing_02);
	}
	
	
	/**
	 * No null check here. The layout must contain both ids, or this throws a NullPointerException.
	 */
	public void setOnLinespacingShortenClickListener(OnClickListener lis) {
		iconlinespacing01.setOnClickListener(lis);
	}
	
	public void setOnLinespacingRiseClickListener(OnClickListener lis) {
		iconlinespacing02.setOnClickListener(lis);
	}

	
	public void hidenow() {
		setVisibility(GONE);
	}
	
	/**
	 * Swaps to the _d image and the plain toolbar_normal_bg background. The enabled flag and the
	 * view's visibility are left unchanged, so clicks still reach the listener.
	 */
	public void setButtonInVisible1(){
		iconlinespacing01.setImageResource(R.drawable.toolbar_icon_linespacing_01_d);
		iconlinespacing01.setBackgroundResource(R.drawable.toolbar_normal_bg);
	}
	/**
	 * Restores the _n image and the button's own background. Each InVisible/Visible pair changes
	 * only one button, 1 or 2.
	 */
	public void setButtonVisible1(){
		iconlinespacing01.setImageResource(R.drawable.toolbar_icon_linespacing_01_n);
		iconlinespacing01.setBackgroundResource(R.drawable.btn_icon_linespacing_01);
	}
	public void setButtonInVisible2(){
		iconlinespacing02.setImageResource(R.drawable.toolbar_icon_linespacing_02_d);
		iconlinespacing02.setBackgroundResource(R.drawable.toolbar_normal_bg);
	}
	public void setButtonVisible2(){
		iconlinespacing02.setImageResource(R.drawable.toolbar_icon_linespacing_02_n);
		iconlinespacing02.setBackgroundResource(R.drawable.btn_icon_linespacing_02);
		
	}
}
