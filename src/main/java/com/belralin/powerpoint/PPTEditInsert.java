/*
 * Toolbar for insert actions, inflated from ppteditor_insert. The constructor resolves five
 * buttons, and each setter attaches a caller's click listener to one of them. That leaves the
 * insert behaviour itself entirely to the caller.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditInsert extends QuickToolbar {
	private ImageButton iconinsert01 = null;
	private ImageButton iconinsert06 = null;
	private ImageButton iconformat = null;
	private ImageButton iconinsert04 = null;
	private ImageButton icotoolbarshape = null;
	
	public PPTEditInsert(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_insert, this, true);

		// The image setter maps to iconinsert01, the camera setter to iconinsert06 and the table
		// setter to iconinsert04. Format and shape use iconformat and icotoolbarshape.
		iconinsert01 = (ImageButton)findViewById(R.id.ppteditorslide_iconinsert_01);
		iconinsert06 = (ImageButton)findViewById(R.id.ppteditorslide_iconinsert_06);
		iconformat = (ImageButton)findViewById(R.id.ppteditorslide_icon_format);
		iconinsert04 = (ImageButton)findViewById(R.id.ppteditorslide_iconinsert_04);
		icotoolbarshape = (ImageButton)findViewById(R.id.ppteditorslide_icotoolbar_shape);
	}
	
	/**
	 * Replaces any listener already on the button. The null check skips the call when the layout
	 * lacks the id.
	 */
	public void setOnInsertImageClickListener(OnClickListener lis) {
		if (iconinsert01 != null) {
			iconinsert01.setOnClickListener(lis);
		}
	}
	
	public void setOnInsertImageByCameraClickListener(OnClickListener lis) {
		if (iconinsert06 != null) {
			iconinsert06.setOnClickListener(lis);
		}
	}
	
	public void setOnInsertFormatClickListener(OnClickListener lis) {
		if (iconformat != null) {
			iconformat.setOnClickListener(lis);
		}
	}
	
	public void setOnInsertTableClickListener(OnClickListener lis) {
		if (iconinsert04 != null) {
			iconinsert04.setOnClickListener(lis);
		}
	}
	
	public void setOnInsertShapeClickListener(OnClickListener lis) {
		if (icotoolbarshape != null) {
			icotoolbarshape.setOnClickListener(lis);
		}
	}
	
	/**
	 * Hides the whole toolbar, not single buttons.
	 */
	public void hidenow() {
		setVisibility(GONE);
	}
	
}
