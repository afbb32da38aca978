/*
 * On each broadcast received, runs ActionDispatcher.dispatchEvent, shows a communication error
 * toast on ActivityStack's top activity if there is one, then finishes every activity on that
 * stack.
 */
package com.belralin.powerpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.ActivityStack;
import com.pelreno.R;

class CleanupReceiver extends BroadcastReceiver {

	final PPTActivity activity;
	CleanupReceiver(PPTActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
			// Any exception is caught here and dropped, so a throw in an earlier step skips
			// finishAll.
			try {
				ActionDispatcher actionDispatcher = new ActionDispatcher();
				actionDispatcher.dispatchEvent();
				ActivityStack activityStack = ActivityStack.getInstance();
				if (activityStack.peekActivity()!=null) {
					Toast.makeText(activityStack.peekActivity(), R.string.communication_error, 2000).show();
				}
				activityStack.finishAll();
			} catch (Exception e) {
			}
			boolean isProgramStarted = Constant.isProgramStarted;
	}
}
