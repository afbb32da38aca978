/*
 * When a dialog is cancelled, replays a back-key press on the given activity and then resets
 * MobileSecurePayHelper.controlCheckZFB to false.
 */
package com.belralin;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class PayCancelListener implements DialogInterface.OnCancelListener{
	Activity activity ;
	
	PayCancelListener(Activity activity){
		this.activity=activity;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN));
		MobileSecurePayHelper.controlCheckZFB = false;
	}

}
