/*
 * Holds the application object and ignores every message delivered to it.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

class AppHandler extends Handler {

	final MyApplication application;
	
	AppHandler(MyApplication application)
	{
		this.application = application;
	}
	public void handleMessage(Message msg) {
	}

}
