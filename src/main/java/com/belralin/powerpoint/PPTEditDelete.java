/*
 * Toolbar with two buttons, inflated from ppteditor_delte. Both buttons start disabled and show
 * their _d icons. Callers re-enable them through the getters, because this class has no enable
 * method.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditDelete extends QuickToolbar {
	
	private ImageButton icondlletelist01 = null;
	private ImageButton icondlletelist02 = null;
	
	public PPTEditDelete(Context context) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_delte, this, true);

		icondlletelist01 = (ImageButton)findViewById(R.id.pptediterdelte1);
		icondlletelist02 = (ImageButton)findViewById(R.id.pptediterdelte2);
		
		// A disabled button does not deliver clicks. Listeners attached below stay inactive until
		// a caller enables the button.
		icondlletelist01.setEnabled(false);
		icondlletelist02.setEnabled(false);
		
		icondlletelist01.setImageResource(R.drawable.toolbar_icon_edit_05_d);
		icondlletelist02.setImageResource(R.drawable.toolbar_icon_edit_06_d);
		
	}
	
	public void setOndeltelistOnClickListener(OnClickListener lis) {
		if (icondlletelist01 != null) {
			icondlletelist01.setOnClickListener(lis);
		}
	}
	
	public void setOndeltetlistTwClickListener(OnClickListener lis) {
		if (icondlletelist02 != null) {
			icondlletelist02.setOnClickListener(lis);
		}
	}


	public ImageButton getIcondlletelist01() {
		return icondlletelist01;
	}


	/**
	 * Replaces only the field, not the view in the layout. Later listener setters then target the
	 * replacement button.
	 */
	public void setIcondlletelist01(ImageButton icondlletelist01) {
		this.icondlletelist01 = icondlletelist01;
	}


	public ImageButton getIcondlletelist02() {
		return icondlletelist02;
	}


	public void setIcondlletelist02(ImageButton icondlletelist02) {
		this.icondlletelist02 = icondlletelist02;
	}
	
	public void hidenow() {
		setVisibility(GONE);
	}
	
}
