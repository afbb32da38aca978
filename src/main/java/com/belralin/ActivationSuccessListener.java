/*
 * Handles OK on the activation success dialog: it dismisses the dialog, finishes the TrialDialog's
 * activity and starts RecentFileActivity from it.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class ActivationSuccessListener implements android.content.DialogInterface.OnClickListener {

	final ActivationResultHandler2 outer;

	ActivationSuccessListener(ActivationResultHandler2 this$0) {
		outer = this$0;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();			
		Intent intent = new Intent();
		intent.setClass(outer.outer.activity, RecentFileActivity.class);		
    	// finish only marks the activity as finishing, so it can still launch the next screen on
    	// the following line.
    	outer.outer.activity.finish();    	   
        outer.outer.activity.startActivity(intent);	
		
	}

}
