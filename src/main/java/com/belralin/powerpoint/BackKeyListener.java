/*
 * Decides whether a back key event on a dialog is consumed, and the outcome depends on whether
 * Constant.TypeEx is 30.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belralin.docviewer.Constant;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final PPTActivity activity;
	BackKeyListener(PPTActivity activity) {
		this.activity = activity;
	}

		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				int action = event.getAction();
				// When TypeEx is 30, the press dismisses dialog 3 and is consumed. Otherwise only
				// the release is consumed and the dialog stays open. Other keys return false.
				if (30==Constant.TypeEx) {
					if (action == KeyEvent.ACTION_DOWN) {
						this.activity.dismissDialog(3);
						return true;
					}
				}else {
					if (action == KeyEvent.ACTION_UP) {
						return true;
					}
				}
				break;
			default:
				break;
			}
			return false;
		}
	};
