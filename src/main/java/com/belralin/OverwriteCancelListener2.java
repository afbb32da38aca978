/*
 * Declining an overwrite closes the prompt and reopens the ConvertDialog that convertFile
 * dismissed, so another path can be chosen.
 */
package com.belralin;

import android.content.DialogInterface;

class OverwriteCancelListener2 implements DialogInterface.OnClickListener{

	final ConvertDialog dialog;
	
	OverwriteCancelListener2(ConvertDialog dialog){
		this.dialog=dialog;
	}
	
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		dialog.show();
	}

}
