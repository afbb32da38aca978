/*
 * Inflates a two-button line-spacing panel and switches each button between a highlighted and a
 * normal look by swapping both its icon and its background drawable. The highlight and normal
 * methods change only appearance, click handling comes from the listener setters, and the owner
 * decides when to call each.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import com.pelreno.R;

public class LinespacingPanel extends FadeLinearLayout {

	private ImageButton linespacingShorten = null;

	private ImageButton linespacingRise = null;

	public LinespacingPanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		layoutInflater
				.inflate(R.layout.ppt_linespacing_panel_layout, this, true);
		linespacingShorten = (ImageButton) findViewById(R.id.linespacingShorten);
		linespacingRise = (ImageButton) findViewById(R.id.linespacingRise);
	}

	/**
	 * The highlight shares one background drawable with showRiseHighlight, while each normal state
	 * restores its own button-specific background.
	 */
	public void showShortenHighlight() {
		linespacingShorten
				.setImageResource(R.drawable.ic_edit_toolbar_adjust_02_high);
		linespacingShorten
				.setBackgroundResource(R.drawable.ppt_edit_toolbar_backgroun2);
	}

	public void showShortenNormal() {
		linespacingShorten
				.setImageResource(R.drawable.ic_edit_toolbar_adjust_02);
		linespacingShorten
				.setBackgroundResource(R.drawable.ppt_linespacing_shorten_bg);
	}

	public void showRiseHighlight() {
		linespacingRise.setImageResource(R.drawable.ic_edit_toolbar_adjust_01_high);
		linespacingRise.setBackgroundResource(R.drawable.ppt_edit_toolbar_backgroun2);
	}

	public void hidePanel() {
		setVisibility(View.GONE);
	}

	public void showRiseNormal() {
		linespacingRise.setImageResource(R.drawable.ic_edit_toolbar_adjust_01);
		linespacingRise.setBackgroundResource(R.drawable.ppt_linespacing_rise_bg);
	}

	/**
	 * Unlike the setters in the other panels, these do not check for null, so the layout must
	 * define both ids.
	 */
	public void setOnLinespacingRiseClickListener(OnClickListener l) {
		linespacingRise.setOnClickListener(l);
	}

	public void setOnLinespacingShortenClickListener(OnClickListener l) {
		linespacingShorten.setOnClickListener(l);
	}
}
