package com.belralin;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belralin.docviewer.MResource;

/**
 * The start screen's messages: 1 the file list was loaded in the background (FileListLoadThread);
 * 2 and 3 the update check's answer or error (VersionCheckTask); 9 and 8 the update download's
 * progress and end (ApkDownloadThread); -5 a feature's hint dialog was answered.
 */
class RecentFileHandler extends Handler {

	final RecentFileActivity activity;
	ProgressDialog downloadDialog;

	RecentFileHandler(RecentFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.setFileList(activity.fileList);
			break;
		case 2: {
			// returnMsg is the new package's address, or "-1" when this version is the newest.
			String url = msg.getData().getString("returnMsg");
			if (url == null || url.equals("-1")) {
				ToastHelper.getInstance(activity).showRes(
						MResource.getIdByName(activity.self, "string", "version_newest"));
			} else {
				activity.moreIconImage.setVisibility(View.VISIBLE);
				showUpdateDialog(url, msg.getData().getLong("upApkSize", -1));
			}
			break;
		}
		case 3:
			ToastHelper.getInstance(activity).showRes(
					MResource.getIdByName(activity.self, "string", "version_check_fail"));
			break;
		case 9:
			if (downloadDialog != null) {
				downloadDialog.setMax((int) (activity.apkLength / 1024));
				downloadDialog.setProgress(((Integer) msg.obj).intValue() / 1024);
			}
			break;
		case 8:
			if (downloadDialog != null) {
				downloadDialog.dismiss();
				downloadDialog = null;
			}
			if (!activity.downloadCancelled) {
				activity.installApk();
			}
			break;
		case -5:
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	/** Asks whether to download the new version (size in KB when known). */
	private void showUpdateDialog(final String url, long size) {
		String text = activity.getResources().getString(
				MResource.getIdByName(activity.self, "string", "version_update_found"),
				size < 0 ? "?" : String.valueOf(size / 1024));
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity.self, "string", "hint"));
		builder.setMessage(text);
		builder.setPositiveButton(MResource.getIdByName(activity.self, "string", "ok"),
				new UpdateDownloadListener(url));
		builder.setNegativeButton(MResource.getIdByName(activity.self, "string", "cancel"),
				new DismissClickListener2());
		builder.show();
	}

	/** Starts the download with a progress dialog whose cancel stops it. */
	class UpdateDownloadListener implements android.content.DialogInterface.OnClickListener {
		private final String url;

		UpdateDownloadListener(String url) {
			this.url = url;
		}

		public void onClick(android.content.DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.downloadCancelled = false;
			downloadDialog = new ProgressDialog(activity);
			downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			downloadDialog.setMessage(activity.getResources().getString(
					MResource.getIdByName(activity.self, "string", "version_downloading")));
			downloadDialog.setCancelable(true);
			downloadDialog.setOnCancelListener(new DownloadCancelListener());
			downloadDialog.show();
			activity.downloadApk(url);
		}
	}

	class DownloadCancelListener implements android.content.DialogInterface.OnCancelListener {
		public void onCancel(android.content.DialogInterface dialog) {
			activity.downloadCancelled = true;
		}
	}
}
