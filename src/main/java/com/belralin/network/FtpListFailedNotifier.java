/*
 * Posted to the handler when loading the server list fails. It dismisses the hint dialog, shows a
 * toast and reveals the no-connection layout.
 */
package com.belralin.network;

import android.view.View;

import com.belralin.ToastHelper;

class FtpListFailedNotifier implements Runnable {
FtpListLoaderThread loadThread;

FtpListFailedNotifier(FtpListLoaderThread loaderThread) {
this.loadThread = loaderThread;
}
@Override
public void run() {
	loadThread.activity.hintDialog.dismiss();
	ToastHelper.getInstance(loadThread.activity).showText("文件列表获取失败");
	loadThread.activity.noConnectLayout.setVisibility(View.VISIBLE);
}
}
