/*
 * Selects the left tab of a three-tab menu: shows the left panel, hides the center and right
 * panels, and gives the left tab button its selected background while the other two get plain
 * ones. Unlike FormatTabClickListener, it attaches no listeners to buttons inside the panel.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

class LeftTabClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;
	private final LinearLayout leftPanel;
	private final LinearLayout centerPanel;
	private final LinearLayout rightPanel;
	private final Button leftButton;
	private final Button centerButton;
	private final Button rightButton;

	LeftTabClickListener(ExcelEditActivity activity, LinearLayout leftLayout,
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
		leftPanel.setVisibility(View.VISIBLE);
		centerPanel.setVisibility(View.GONE);
		rightPanel.setVisibility(View.GONE);
		// Backgrounds are resolved by name through MResource against the application context, so
		// drawables with these exact names must exist.
		leftButton
				.setBackgroundResource(MResource.getIdByName(
						activity.getApplicationContext(), "drawable",
						"menu_left_sel"));
		centerButton
				.setBackgroundResource(MResource.getIdByName(
						activity.getApplicationContext(), "drawable",
						"menu_center"));
		rightButton
				.setBackgroundResource(MResource.getIdByName(
						activity.getApplicationContext(), "drawable",
						"menu_right"));
	}
}
