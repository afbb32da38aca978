/*
 * Inflates a two-button panel and starts both buttons disabled with off-state images. Getters hand
 * the buttons out so callers can re-enable them and change their images later, and listener
 * setters attach click handlers to each.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class DeleteListPanel extends FadeLinearLayout {

	private ImageButton icondlletelist01 = null;

	private ImageButton icondlletelist02 = null;

	public void hidePanel() {
		setVisibility(View.GONE);
	}

	public DeleteListPanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		layoutInflater
				.inflate(R.layout.ppt_delete_list_panel_layout, this, true);
		icondlletelist01 = (ImageButton) findViewById(R.id.icondlletelist01);
		icondlletelist02 = (ImageButton) findViewById(R.id.icondlletelist02);

		// Disabled buttons ignore clicks, so listeners attached later have no effect until a
		// caller re-enables the button through its getter.
		icondlletelist01.setEnabled(false);
		icondlletelist02.setEnabled(false);

		icondlletelist01.setImageResource(R.drawable.ppt_undo_off);
		icondlletelist02.setImageResource(R.drawable.ppt_redo_off);
	}

	public ImageButton getIcondlletelist01() {
		return icondlletelist01;
	}

	public ImageButton getIcondlletelist02() {
		return icondlletelist02;
	}

	/**
	 * Replacing a button here changes only the reference. The old view stays in the layout, and
	 * later listener setters target the new one.
	 */
	public void setIcondlletelist01(ImageButton icondlletelist01) {
		this.icondlletelist01 = icondlletelist01;
	}

	public void setIcondlletelist02(ImageButton icondlletelist02) {
		this.icondlletelist02 = icondlletelist02;
	}

	public void setOndeltelistOnClickListener(OnClickListener l) {
		if (null != icondlletelist01) {
			icondlletelist01.setOnClickListener(l);
		}
	}

	public void setOndeltetlistTwClickListener(OnClickListener l) {
		if (null != icondlletelist02) {
			icondlletelist02.setOnClickListener(l);
		}
	}
}
