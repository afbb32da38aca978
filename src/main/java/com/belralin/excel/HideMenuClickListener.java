/*
 * Click handler that only calls hideFindReplaceBar on the activity; nothing else changes.
 */
package com.belralin.excel;

import android.view.View;

class HideMenuClickListener implements View.OnClickListener {
	final ExcelEditActivity activity;

	HideMenuClickListener(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hideFindReplaceBar();
	}
}
