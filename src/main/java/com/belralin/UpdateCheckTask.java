/*
 * Background check run for MobileSecurePayHelper. It reads the package info of the APK at the
 * given path, asks checkNewUpdate for a newer version, and if one exists calls retrieveApkFromNet
 * with that path. In both outcomes it posts a what-2 message carrying the path to mHandler when
 * controlCheckZFB is set, then sets that flag to true.
 */
package com.belralin;

import android.content.pm.PackageInfo;
import android.os.Message;

class UpdateCheckTask implements Runnable {
	final MobileSecurePayHelper helper;
	private final String apkPath;

	UpdateCheckTask(final MobileSecurePayHelper mobilesecurepayhelper,
			String sdcardpath) {
		helper = mobilesecurepayhelper;
		apkPath = sdcardpath;
	}

	public void run() {

		// The same apkPath is read here and later passed to retrieveApkFromNet.
		PackageInfo apkInfo = MobileSecurePayHelper.getApkInfo(
				helper.mContext, apkPath);
		String newVersion = helper.checkNewUpdate(apkInfo);
		if (newVersion != null) {

			helper.retrieveApkFromNet(helper.mContext, newVersion, apkPath);

			if (MobileSecurePayHelper.controlCheckZFB) {
				// what 2 with the path in obj is the form InstallHandler handles.
				Message msg = new Message();
				msg.what = 2;
				msg.obj = apkPath;
				helper.mHandler.sendMessage(msg);
			}
			// Because the flag is set only after the check, a run that starts with it false skips
			// the message, while every later run sends it.
			MobileSecurePayHelper.controlCheckZFB = true;
		} else {
			if (MobileSecurePayHelper.controlCheckZFB) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = apkPath;
				helper.mHandler.sendMessage(msg);
			}
			MobileSecurePayHelper.controlCheckZFB = true;
		}

	}
}
