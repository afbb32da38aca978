/*
 * On each timer run, sends a Message with what set to 37 to uiHandler, so that handler's thread
 * handles it.
 */
package com.belralin.powerpoint;

import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {

	final PPTActivity activity;
	MessageTimerTask(PPTActivity activity) {
		this.activity = activity;
	}

		public void run() {
			Message msg = new Message();
			msg.what = 37;
			this.activity.uiHandler.sendMessage(msg);
		}
	};
