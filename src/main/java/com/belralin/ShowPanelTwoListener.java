/*
 * Switches the registration dialog back to its activation panel, the exact reverse of
 * ShowPanelOneListener: the activation and check buttons show, and the purchase controls hide.
 */
package com.belralin;

import android.view.View;

class ShowPanelTwoListener implements View.OnClickListener{
	final private RegistrationDialog owner;
	
	ShowPanelTwoListener(RegistrationDialog dialog) {
		owner = dialog;
	}

	public void onClick(View view) {
		owner.regButton.setVisibility(View.GONE);
		owner.activationButton.setVisibility(View.VISIBLE);
		owner.checkBackButton.setVisibility(View.GONE);
		owner.regCheckButton.setVisibility(View.VISIBLE);
		owner.checkItemsScroll.setVisibility(View.GONE);
		owner.payObjectView.setVisibility(View.GONE);
	}
}
