/*
 * Forwards each received broadcast's action to the owning activity's transfer helper, together
 * with the activity itself and the dialog id 123.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecentFileActivity$ShowReceiver extends BroadcastReceiver {
	final com.belralin.RecentFileActivity activity;
	public RecentFileActivity$ShowReceiver(com.belralin.RecentFileActivity recentfileactivity)
	  {
	  super();
	  activity = recentfileactivity;
	  }

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		// 123 equals the activity's transferDialogId, the id its onCreateDialog answers with a
		// transfer dialog.
		activity.transferUtil.broadCastReceiver_Transfer(activity.self, activity.self, action,
				123);
	}

}
