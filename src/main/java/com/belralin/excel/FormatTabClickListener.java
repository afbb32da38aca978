/*
 * Selects the format tab of a three-tab menu: shows the left panel, hides the other two and gives
 * the center tab button its selected background. It then looks up the five format buttons inside
 * the left panel and attaches alignment and wrap listeners to them. Those listeners keep this
 * object and reach the activity only through its activity field.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

class FormatTabClickListener implements View.OnClickListener {
	/**
	 * Read by the alignment and wrap listeners, which use it to call into the activity.
	 */
	final ExcelEditActivity activity;
	private final LinearLayout leftPanel;
	private final LinearLayout centerPanel;
	private final LinearLayout rightPanel;
	private final Button leftButton;
	private final Button centerButton;
	private final Button rightButton;

	FormatTabClickListener(ExcelEditActivity activity, LinearLayout leftLayout,
			LinearLayout centerLayout, LinearLayout rightLayout,
			Button leftButton, Button centerButton, Button rightButton) {
		this.activity = activity;
		leftPanel = leftLayout;
		centerPanel = centerLayout;
		rightPanel = rightLayout;
		this.leftButton = leftButton;
		this.centerButton = centerButton;
		this.rightButton = rightButton;
	}

	public void onClick(View v) {
		// The left panel is the one made visible, and the buttons below are looked up inside it;
		// the center and right panels are hidden.
		leftPanel.setVisibility(View.VISIBLE);
		centerPanel.setVisibility(View.GONE);
		rightPanel.setVisibility(View.GONE);
		// Only the center tab button gets the _sel background here; left and right get plain ones,
		// the opposite of LeftTabClickListener.
		leftButton
				.setBackgroundResource(MResource.getIdByName(
						activity.getApplicationContext(), "drawable",
						"menu_left"));
		centerButton
				.setBackgroundResource(MResource.getIdByName(
						activity.getApplicationContext(), "drawable",
						"menu_center_sel"));
		rightButton
				.setBackgroundResource(MResource.getIdByName(
						activity.getApplicationContext(), "drawable",
						"menu_right"));

		// Ids are resolved by name through MResource; findViewById returns null when the id is not
		// inside the left panel, and the setOnClickListener calls below would then throw.
		ImageButton leftButtonLocal = (ImageButton) leftPanel.findViewById(MResource.getIdByName(
				activity.getApplicationContext(), "id",
				"excel_format_lbtn"));
		ImageButton centerButtonLocal = (ImageButton) leftPanel.findViewById(MResource
				.getIdByName(activity.getApplicationContext(), "id",
						"excel_format_cbtn"));
		ImageButton rightButtonLocal = (ImageButton) leftPanel.findViewById(MResource
				.getIdByName(activity.getApplicationContext(), "id",
						"excel_format_rbtn"));
		ImageButton wrapAutoButton = (ImageButton) leftPanel.findViewById(MResource
				.getIdByName(activity.getApplicationContext(), "id",
						"excel_format_autoline"));
		ImageButton wrapNoneButton = (ImageButton) leftPanel.findViewById(MResource
				.getIdByName(activity.getApplicationContext(), "id",
						"excel_format_nautoline"));
		
		// Fresh listeners are created on every click and replace the previous ones; each holds
		// this tab listener to reach the activity.
		leftButtonLocal.setOnClickListener(new AlignLeftClickListener(this));
		centerButtonLocal.setOnClickListener(new AlignCenterClickListener(this));
		rightButtonLocal.setOnClickListener(new AlignRightClickListener(this));
		wrapAutoButton.setOnClickListener(new AutoLineClickListener(this));
		wrapNoneButton.setOnClickListener(new NoAutoLineClickListener(this));
	}
}
