/*
 * Turns start commands into broadcasts: each recognised intent action becomes a handler message,
 * and handling it sends the matching broadcast, which ShowImage's receiver turns into a redraw.
 */
package com.belralin.transfer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.belralin.DebugLog;

public class ShowImageService extends Service {

	public Intent jumpIntent;
	public final int MSG_SHOW_ACTIVITY = 0x00;
	public final int MSG_REFRESH_ACTIVITY = MSG_SHOW_ACTIVITY + 1;
	public final int MSG_REFRESH_PATH = MSG_REFRESH_ACTIVITY + 1;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_ACTIVITY:
				jumpIntent = new Intent("com.belralin.transfer.showActivity");
				ShowImageService.this.sendBroadcast(jumpIntent);
				break;
			case MSG_REFRESH_ACTIVITY:
				jumpIntent = new Intent("com.belralin.transfer.refreshImage");
				ShowImageService.this.sendBroadcast(jumpIntent);
				break;
			case MSG_REFRESH_PATH:
				jumpIntent = new Intent("com.belralin.transfer.refreshPath");
				ShowImageService.this.sendBroadcast(jumpIntent);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A restarted service can get a null intent; it then only falls through to the default
		// behaviour.
		if (intent == null)
			return super.onStartCommand(null, flags, startId);
		String action = intent.getAction();
		if (action == null)
			return super.onStartCommand(intent, flags, startId);
		DebugLog.debug("huchen","showimageservice");
		if (action.equals("com.belralin.transfer.showActivity")) {

			Message msg = handler.obtainMessage();
			msg.what = MSG_SHOW_ACTIVITY;
			// Waits 500 ms before broadcasting showActivity.
			handler.sendMessageDelayed(msg, 500);

		} else if (action.equals("com.belralin.transfer.refreshPath")) {
			Message msg = handler.obtainMessage();
			// refreshPath goes out as a refreshImage broadcast; ShowImage handles both actions the
			// same way.
			msg.what = MSG_REFRESH_ACTIVITY;
			handler.sendMessage(msg);
		} else if (action.equals("com.belralin.transfer.refreshImage")) {
			Message msg = handler.obtainMessage();
			msg.what = MSG_REFRESH_ACTIVITY;
			handler.sendMessage(msg);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
