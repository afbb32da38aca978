/*
 * Inflates a three-button panel and lets callers enable or disable the delete and undelete
 * buttons, pairing each state with a matching image, plus click-listener setters for all three.
 * Unlike the other panels it overrides show and hide to switch visibility instantly, so it never
 * fades.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class DeleteWritePanel extends FadeLinearLayout {

	private ImageButton deleteButton = null;

	private ImageButton undeleteButton = null;

	private ImageButton writeButton = null;

	public DeleteWritePanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		layoutInflater.inflate(R.layout.ppt_delete_write_panel_layout, this,
				true);
		deleteButton = (ImageButton) findViewById(R.id.deleteButton);
		undeleteButton = (ImageButton) findViewById(R.id.undeleteButton);
		writeButton = (ImageButton) findViewById(R.id.writeButton);
	}

	@Override
	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * Enable and disable set the flag and the image together, so the icon always matches whether
	 * clicks are accepted.
	 */
	public void enableDelete() {
		deleteButton.setEnabled(true);
		deleteButton.setImageResource(R.drawable.ic_edit_toolbar_win);
	}

	public void disableDelete() {
		deleteButton.setEnabled(false);
		deleteButton.setImageResource(R.drawable.ic_edit_toolbar_win_dis);
	}

	public void enableUndelete() {
		undeleteButton.setEnabled(true);
		undeleteButton.setImageResource(R.drawable.ic_edit_toolbar_lin);
	}

	@Override
	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike the listener setters, the enable and disable methods do not check for null, so they
	 * need the layout to supply deleteButton and undeleteButton.
	 */
	public void disableUndelete() {
		undeleteButton.setEnabled(false);
		undeleteButton.setImageResource(R.drawable.ic_edit_toolbar_lin_dis);
	}

	public void setOnDeleteClickListener(OnClickListener l) {
		if (null != deleteButton) {
			deleteButton.setOnClickListener(l);
		}
	}

	public void setOnUnDeleteClickListener(OnClickListener l) {
		if (null != undeleteButton) {
			undeleteButton.setOnClickListener(l);
		}
	}

	public void setOnWriteClickListener(OnClickListener l) {
		if (null != writeButton) {
			writeButton.setOnClickListener(l);
		}
	}
}
