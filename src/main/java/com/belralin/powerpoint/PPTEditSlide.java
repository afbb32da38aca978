/*
 * Toolbar for slide actions, inflated from ppteditor_slide. The constructor resolves five buttons,
 * and each setter attaches a caller's click listener to one of them.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditSlide extends QuickToolbar {
	private ImageButton iconslide03 = null;
	private ImageButton iconslide04 = null;
	private ImageButton iconslide06 = null;
	private ImageButton iconslide07 = null;
	private ImageButton iconslide01 = null;
	/**
	 * The new setter uses iconslide03, copy uses 04, insert uses 06, delete uses 07 and play uses
	 * 01. There are no fields for 02 or 05.
	 */
	public PPTEditSlide(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_slide, this, true);

		iconslide03 = (ImageButton)findViewById(R.id.ppteditorslide_iconslide_03);
		iconslide04 = (ImageButton)findViewById(R.id.ppteditorslide_iconslide_04);
		iconslide06 = (ImageButton)findViewById(R.id.ppteditorslide_iconslide_06);
		iconslide07 = (ImageButton)findViewById(R.id.ppteditorslide_iconslide_07);
		iconslide01 = (ImageButton)findViewById(R.id.ppteditorslide_iconslide_01);
	}
	/**
	 * Replaces any earlier listener. Calls are skipped when the lookup returned null.
	 */
	public void setOnNewSlideClickListener(OnClickListener lis) {
		if (iconslide03 != null) {
			iconslide03.setOnClickListener(lis);
		}
	}
	
	public void setOnCopySlideClickListener(OnClickListener lis) {
		if (iconslide04 != null) {
			iconslide04.setOnClickListener(lis);
		}
	}
	
	public void setOnInsertSlideClickListener(OnClickListener lis) {
		if (iconslide06 != null) {
			iconslide06.setOnClickListener(lis);
		}
	}
	
	public void setOnDeleteSlideClickListener(OnClickListener lis) {
		if (iconslide07 != null) {
			iconslide07.setOnClickListener(lis);
		}
	}

	public void setOnPlaySlideClickListener(OnClickListener lis) {
		if (iconslide01 != null) {
			iconslide01.setOnClickListener(lis);
		}
	}
	
	/**
	 * Only sets GONE on the whole toolbar.
	 */
	public void hidenow() {
		setVisibility(GONE);
	}
	
}
