/*
 * Editing bar with delete, undelete and write buttons, inflated from ppt_edittoolbar_layout.
 * Callers attach click listeners and switch the delete and undelete buttons between enabled and
 * disabled. Each switch also swaps the icon between its _n and _d drawables.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditorBar extends QuickToolbar {
	private ImageButton mDelete = null;
	private ImageButton mUndelete = null;
	private ImageButton mWrite = null;
	
	public PPTEditorBar(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppt_edittoolbar_layout, this, true);

		mDelete = (ImageButton)findViewById(R.id.editer_delte);
		mUndelete = (ImageButton)findViewById(R.id.editer_undelte);
		mWrite = (ImageButton)findViewById(R.id.editer_write);

	}
	
	/**
	 * Overrides the inherited hide and show so that they only change this view's visibility.
	 */
	@Override
	public void hide() {
		setVisibility(GONE);
	}

	@Override
	public void show() {
		setVisibility(VISIBLE);
	}
	
	public void setOnWriteClickListener(OnClickListener lis) {
		if (mWrite != null) {
			mWrite.setOnClickListener(lis);
		}
	}
	
	/**
	 * The null checks in the listener setters skip missing buttons. The enable and disable methods
	 * below have no such check.
	 */
	public void setOnDeleteClickListener(OnClickListener lis) {
		if (mDelete != null) {
			mDelete.setOnClickListener(lis);
		}
		
	}
	
	public void setOnUnDeleteClickListener(OnClickListener lis) {
		if (mUndelete != null) {
			mUndelete.setOnClickListener(lis);
		}
	}
	
	/**
	 * Sets the enabled flag and the icon together so they stay in step: enabled shows _n, disabled
	 * shows _d.
	 */
	public void setDeleteEnable(){
		mDelete.setEnabled(true);
		mDelete.setImageResource(R.drawable.toolbar_icon_edit_05_n);
	}
	
	public void setDeleteDisable(){
		mDelete.setEnabled(false);
		mDelete.setImageResource(R.drawable.toolbar_icon_edit_05_d);
	}
	
	public void setUnDeleteEnable(){
		mUndelete.setEnabled(true);
		mUndelete.setImageResource(R.drawable.toolbar_icon_edit_06_n);
	}
	
	public void setUnDeleteDisable(){
		mUndelete.setEnabled(false);
		mUndelete.setImageResource(R.drawable.toolbar_icon_edit_06_d);
	}
	
}
