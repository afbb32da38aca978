/*
 * Print button handler: when Constant.isPay is set and isPayNetprinting is not, it shows a
 * RegistrationDialog with code 7 instead; otherwise it prints only if owner.validateInput passes.
 */
package com.belralin.print;

import android.view.View;

import com.belralin.RegistrationDialog;
import com.belralin.docviewer.Constant;

class PrintClickListener implements View.OnClickListener {

	final PrintSetting owner;

	PrintClickListener(PrintSetting printSetting) {
		owner = printSetting;
	}

	public void onClick(View view) {
		if (Constant.isPay && !Constant.isPayNetprinting) {
			new RegistrationDialog(owner.context, 7)
					.show();
		} else {
			if (owner.validateInput())
				owner.printWithSettings(false);
		}
	}
}
