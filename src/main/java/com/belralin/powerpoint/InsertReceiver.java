package com.belralin.powerpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Goes on reading aloud with the next text block when the speech engine reports that a block is
 * finished. The insert broadcasts of the same filter are handled by PPTSurfaceView.MyReceiver.
 */
class InsertReceiver extends BroadcastReceiver {
	final PPTActivity activity;

	InsertReceiver(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.sinovoice.action.OnTTSCompleteBroadcast".equals(intent.getAction())
				&& activity.surfaceView != null && activity.surfaceView.mIsReading) {
			activity.surfaceView.readNextInPage();
		}
	}
}
