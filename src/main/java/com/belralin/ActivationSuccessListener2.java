/*
 * Button listener for the activation-success dialog: it finishes the Select_Pay activity reached
 * through the handler, then starts RecentFileActivity from it.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class ActivationSuccessListener2 implements  DialogInterface.OnClickListener {
	final ActivationHandler parent;
	ActivationSuccessListener2(ActivationHandler parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface v, int arg1) {
		
		Intent intent = new Intent();
		intent.setClass(parent.pay, RecentFileActivity.class);
		parent.pay.finish();
		parent.pay.startActivity(intent);
	}

}
