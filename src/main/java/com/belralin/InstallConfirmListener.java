/*
 * Confirm button of the install dialog: it closes the dialog, sets the APK's mode to 644 (owner
 * read-write, everyone else read) through AppLogger.chmodPath, and starts the system installer for
 * that file.
 */
package com.belralin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallConfirmListener implements DialogInterface.OnClickListener {

	final MobileSecurePayHelper helper;
	private final String apkPath;
	private final Context context;

	InstallConfirmListener(final MobileSecurePayHelper mobilesecurepayhelper,
			String apkpath, Context applicationcontext) {
		helper = mobilesecurepayhelper;
		apkPath = apkpath;
		context = applicationcontext;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppLogger.chmodPath("644", apkPath);
		Intent i = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context such as the
		// application context passed in.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkPath),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
