/*
 * Back-key handler for the pay dialog: it finishes Select_Pay and dismisses payDialog. Returning
 * false leaves the key event unconsumed, so default handling still runs.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PayKeyListener implements DialogInterface.OnKeyListener{
	final Select_Pay pay;
	
	PayKeyListener(Select_Pay pay){
		this.pay=pay;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keycode,
			KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) { // 拦截返回键
			pay.finish();
			pay.payDialog.dismiss();
		}
		return false;
	}
	
}
