/*
 * Inflates the insert toolbar layout and caches its five buttons, letting the owner attach one
 * click listener per button. hidePanel hides the panel instantly, while the inherited show and
 * hide fade it.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class InsertPanel extends FadeLinearLayout {

	private ImageButton insertImage = null;

	private ImageButton insertImageByCamera = null;

	private ImageButton insertFormat = null;

	private ImageButton insertTable = null;

	private ImageButton insertShape = null;

	/**
	 * Skips the 500 ms fade that the inherited hide() plays, so the panel vanishes at once.
	 */
	public void hidePanel() {
		setVisibility(View.GONE);
	}

	public InsertPanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		// The inflated children attach to this panel, so the lookups below search only this
		// panel's own views.
		layoutInflater.inflate(R.layout.ppt_insert_panel_layout, this, true);
		insertImage = (ImageButton) findViewById(R.id.insertImage);
		insertImageByCamera = (ImageButton) findViewById(R.id.insertImageByCamera);
		insertFormat = (ImageButton) findViewById(R.id.inserFormat);
		insertTable = (ImageButton) findViewById(R.id.insertTable);
		insertShape = (ImageButton) findViewById(R.id.insertShape);
	}

	/**
	 * Each setter is a no-op when the layout did not provide that id, because findViewById then
	 * returned null. A later call replaces the earlier listener.
	 */
	public void setOnInsertFormatClickListener(OnClickListener l) {
		if (null != insertFormat) {
			insertFormat.setOnClickListener(l);
		}
	}

	public void setOnInsertImageByCameraClickListener(OnClickListener l) {
		if (null != insertImageByCamera) {
			insertImageByCamera.setOnClickListener(l);
		}
	}

	public void setOnInsertImageClickListener(OnClickListener l) {
		if (null != insertImage) {
			insertImage.setOnClickListener(l);
		}
	}

	public void setOnInsertShapeClickListener(OnClickListener l) {
		if (null != insertShape) {
			insertShape.setOnClickListener(l);
		}
	}

	public void setOnInsertTableClickListener(OnClickListener l) {
		if (null != insertTable) {
			insertTable.setOnClickListener(l);
		}
	}
}
