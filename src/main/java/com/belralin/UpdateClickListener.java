package com.belralin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.util.HashMap;

/**
 * The About screen's update button: asks the update server, as the start screen's update entry
 * does, and tells whether a newer version is there (the start screen's More menu downloads it).
 */
class UpdateClickListener implements View.OnClickListener {

	final AboutActivity activity;

	UpdateClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String versionName = activity.getResources().getString(
				MResource.getIdByName(activity, "string", "about_version"));
		HashMap params = new HashMap();
		params.put("xywverno", versionName);
		params.put("versiontype", "2");
		params.put("imei", DeviceIdProvider.getDeviceId(activity));
		new VersionCheckTask(new ResultHandler()).checkVersion(activity, null,
				Constant.serverUrl(activity, "update_server_url") + "/update.action", params);
	}

	/** VersionCheckTask's answer: 2 with the package address or "-1", 3 on an error. */
	class ResultHandler extends Handler {
		public void handleMessage(Message msg) {
			String text = "version_check_fail";
			if (msg.what == 2) {
				String url = msg.getData().getString("returnMsg");
				text = url == null || url.equals("-1") ? "version_newest" : "version_update_more";
			}
			ToastHelper.getInstance(activity).showRes(MResource.getIdByName(activity, "string", text));
		}
	}
}
