/*
 * Handler for MobileSecurePayHelper: a message with what 2 closes the progress display and shows
 * the install confirmation for the APK path carried in obj.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

class InstallHandler extends Handler {

	final MobileSecurePayHelper helper;

	InstallHandler(final MobileSecurePayHelper mobilesecurepayhelper) {
		helper = mobilesecurepayhelper;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception is printed rather than thrown, so a bad message doesn't propagate out of
		// the handler.
		try {
		
			switch (msg.what) {

			case 2: {
				helper.closeProgress();
				String apkPath = (String) msg.obj;
				helper.showInstallConfirmDialog(helper.mContext, apkPath);
			}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
