/*
 * Switches between the format menu and its sub-panel, using the menu panel's visibility as the
 * only state.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

class FormatPanelToggleListener implements View.OnClickListener {
	final ExcelEditActivity activity;
	private final ImageButton toggleButton;
	private final LinearLayout panelLayout;

	FormatPanelToggleListener(ExcelEditActivity activity,
			ImageButton toggleButton, LinearLayout panelLayout) {
		this.activity = activity;
		this.toggleButton = toggleButton;
		this.panelLayout = panelLayout;
	}

	public void onClick(View v) {
		// 实现格式菜单界面与两级操作界面切换
		// 若当前为格式菜单界面则切换到两级界面，否则切换至格式菜单界面
		if (this.activity.menuPanel.getVisibility() == View.VISIBLE) {
			// Shows the format panel and hides the toggle button and the given panel layout; the
			// menu panel itself stays visible.
			this.activity.formatPanel.setVisibility(View.VISIBLE);
			this.toggleButton.setVisibility(View.GONE);
			this.panelLayout.setVisibility(View.GONE);
			this.activity.operationText.setText(
					MResource.getIdByName(this.activity.getApplicationContext(), "string",
							"excel_menu_format"));
		} else {
			// The reverse path shows the menu panel again and hides the colour panel, but it does
			// not re-show the toggle button or the panel layout hidden above.
			this.activity.menuPanel.setVisibility(View.VISIBLE);
			this.activity.colorPanel.setVisibility(View.GONE);
			this.activity.operationText.setText(
					MResource.getIdByName(this.activity.getApplicationContext(), "string",
							"wordeditor_fontcolor"));
		}
	}
}
