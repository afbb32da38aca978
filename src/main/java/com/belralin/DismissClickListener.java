/*
 * Closes the owning RegistrationDialog when its view is clicked.
 */
package com.belralin;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	final private RegistrationDialog owner;
	
	DismissClickListener(RegistrationDialog listener) {
		owner = listener;
	}

	public void onClick(View view) {
		owner.dismiss();
	}
}
