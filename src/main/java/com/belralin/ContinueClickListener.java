/*
 * Handles the continue button of TrialDialog: it records step "2" under "whichstep" in the
 * "psw_info1" preferences, sets two static Constant flags and closes the dialog.
 */
package com.belralin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belralin.docviewer.Constant;

class ContinueClickListener implements View.OnClickListener {

	final TrialDialog outer;

	ContinueClickListener(TrialDialog this$0) {
		outer = this$0;
	}

	@Override
	public void onClick(View v) {

		SharedPreferences password = outer.activity
				.getSharedPreferences("psw_info1",
						Context.MODE_PRIVATE);

		SharedPreferences.Editor editorpassword = password.edit();

		editorpassword.putString("whichstep", "2");

		// commit runs before dismiss, so the step is stored before the dialog closes.
		editorpassword.commit();

		if (Constant.overdue) {
			Constant.isFirstCorrespond = true;
			Constant.isDireceContinue = true;
		} else {
			Constant.isDireceContinue = true;
			Constant.isFirstCorrespond = true;
		}

		outer.dismiss();
	}

}
