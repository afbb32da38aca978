/*
 * Button handler that closes whichever dialog it is attached to.
 */
package com.belralin;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener{
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
