/*
 * Switches the registration dialog to its purchase panel: it shows the register and back buttons,
 * the feature checkbox scroll and the pay view, and hides the activation and check buttons.
 */
package com.belralin;

import android.view.View;

class ShowPanelOneListener implements View.OnClickListener {
	final private RegistrationDialog owner;
	
	ShowPanelOneListener(RegistrationDialog dialog) {
		owner = dialog;
	}

	public void onClick(View view) {
		owner.regButton.setVisibility(View.VISIBLE);
		owner.activationButton.setVisibility(View.GONE);
		owner.checkBackButton.setVisibility(View.VISIBLE);
		owner.regCheckButton.setVisibility(View.GONE);
		owner.checkItemsScroll.setVisibility(View.VISIBLE);
		owner.payObjectView.setVisibility(View.VISIBLE);
	}
}
