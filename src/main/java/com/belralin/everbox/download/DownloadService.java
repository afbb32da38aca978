/*
 * Downloads a list of selected files one after another, keeping progress in Beandownload's static
 * fields and showing it in an ongoing notification. onStart reads the list and target folder from
 * the intent, fills Beandownload for the first entry through prepareDownload, posts a notification
 * refresh and starts a DownloadThread. The thread calls WebServerDownload.downloadFile and then
 * compares loadsize with size: a complete file gets state 4 and a message to doneHandler, which
 * moves to the next entry the same way or, after the last one, calls stopDownload. Otherwise the
 * thread sets state 2 or 3 and broadcasts INFOR_SET so DownloadShow can refresh.
 */
package com.belralin.everbox.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.belralin.DebugLog;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.entity.ListItemData;
import com.belralin.everbox.util.UtilTools;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service {

	public static final int REFRESH = 0x001;
	String url = null;
	/**
	 * Static so DownloadShow.openPdf can read it; onStart stores it with a trailing "/", so
	 * appending a file name gives a full path.
	 */
	public static String loadfile = null;
	public static String loadName = null;
	Context context = this;
	NotificationManager mNotificationManager;
	RemoteViews contentView;
	private static final int NOTIFY_ID = 0;
	Handler handler;
	private IBinder binder = new DownloadBinder(this);
	/**
	 * Set true by onStart, including when the intent is null, and cleared only by stopDownload.
	 */
	public static boolean hasDownload = false;
	int downloadIndex;
	ArrayList selectFiles;

	/**
	 * Replaces backslashes first so a Windows-style path also yields its last segment:
	 * "docs\\a\\b.pdf" becomes "b.pdf". Null gives null.
	 */
	private static String baseName(String name) {
		if (name == null) {
			return null;
		}
		return new File(name.replace('\\', '/')).getName();
	}

	/**
	 * Must run before startDownload so the thread and the notification see the new entry's url and
	 * name. State 2 here is replaced by 0 as soon as DownloadThread.run begins.
	 */
	final void prepareDownload() {
		Beandownload.url = url;
		Beandownload.name = loadName;
		Beandownload.state = 2;// 0下载2继续3错误1已下载
		Beandownload.loadsize = 0L;
		Beandownload.size = 0L;
		Beandownload.enable = true;
		Beandownload.loadsavefile = loadfile;

	}

	/**
	 * Truncates toward zero: loadsize 512 of size 2048 gives 0.25, so 25. A size of 0 gives 0
	 * instead of dividing by zero.
	 */
	final int getNotificationPercent() {
		int percent = 0;
		if (Beandownload.size != 0) {
			double d = Beandownload.loadsize * 1.0 / Beandownload.size;
			percent = (int) (100 * d);// 0.00
		}
		return percent;
	}

	/**
	 * Builds a new Handler on each call, on the calling thread's looper. Every message, whatever
	 * its what value, rebuilds the whole notification from the current Beandownload values.
	 */
	final void initView() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				Intent notificationIntent = new Intent(context,
						DownloadShow.class);
				PendingIntent contentIntent = PendingIntent.getActivity(context,
						0, notificationIntent, 0);
				Notification mNotification = new Notification(
						android.R.drawable.stat_sys_download, "download",
						System.currentTimeMillis());
				mNotification.flags |= Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
				int layout = MResource.getIdByName(getApplication(), "layout",
						"custom_notification_layout");
				int title = MResource.getIdByName(getApplication(), "id",
						"notificationTitle");
				int percent = MResource.getIdByName(getApplication(), "id",
						"notificationPercent");
				int progress = MResource.getIdByName(getApplication(), "id",
						"notificationProgress");
				contentView = new RemoteViews(getPackageName(), layout);
				contentView.setTextViewText(title, "Download:"
						+ Beandownload.name);

				contentView.setTextViewText(percent, String
						.valueOf(getNotificationPercent()));
				contentView.setProgressBar(progress, 100,
						getNotificationPercent(), false);
				mNotification.contentView = contentView;
				mNotification.contentIntent = contentIntent;

				// Reusing NOTIFY_ID replaces the earlier notification, and stopDownload cancels it by
				// the same id.
				mNotificationManager.notify(NOTIFY_ID, mNotification);

			}
		};
	}

	/**
	 * Clears enable through stopServiceAction, then removes the notification if one was ever
	 * posted.
	 */
	public void stopDownload() {
		hasDownload = false;
		stopServiceAction();
		if (mNotificationManager != null) {
			mNotificationManager.cancel(NOTIFY_ID);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopDownload();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		hasDownload = true;
		if (intent != null) {
			// With no extras, the earlier selectFiles and Beandownload values are kept, and the
			// thread below restarts with whatever Beandownload still holds.
			if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
				selectFiles = (ArrayList) intent
						.getSerializableExtra("selectFiles");
				downloadIndex = 0;
				// The remote address is UtilTools.URL followed by the entry's fileAbsolutePath.
				url = UtilTools.URL + ((ListItemData) selectFiles.get(downloadIndex)).fileAbsolutePath;
				DebugLog.log("wangpan", "DownloadService  " + url);
				loadName = baseName(((ListItemData) selectFiles.get(downloadIndex)).fileName);
				DebugLog.log("wangpan", "DownloadService  " + loadName);
				loadfile = intent.getStringExtra("Loadfile") + "/";
				DebugLog.log("wangpan", "DownloadService  " + loadfile);
				prepareDownload();
			}
			initView();
			handler.sendEmptyMessage(REFRESH);
			startDownload();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	public void startDownload() {
		new DownloadThread(this).start();

	}

	/**
	 * Only clears enable. When downloadFile returns incomplete, DownloadThread reads false here as
	 * a pause and sets state 2, not 3.
	 */
	public void stopServiceAction() {

		Beandownload.enable = false;
	}

	/**
	 * Returned from onBind, so DownloadShow reaches this service instance through getService.
	 */
	public static class DownloadBinder extends Binder {
		final DownloadService service;

		public DownloadBinder(DownloadService service) {
			this.service = service;

		}

		DownloadService getService() {
			return service;
		}
	}

	/**
	 * startDownload creates a new one each time, and every instance reads and writes the same
	 * static Beandownload fields.
	 */
	static class DownloadThread extends Thread {
		final DownloadService service;

		DownloadThread(DownloadService service) {
			this.service = service;
		}

		public void run() {

			Beandownload.state = 0;
			Beandownload.enable = true;
			WebServerDownload.downloadFile(service.context, service.handler);
			// Requires size > 0, so an unknown or zero size never counts as finished.
			if ((Beandownload.size > 0)
					&& (Beandownload.loadsize == Beandownload.size)) {
				DebugLog.log("wangpan", "Beandownload.loadsize == Beandownload.size");
				File file_old = new File(service.loadfile + Beandownload.name);
				File file_new = new File(service.loadfile + Beandownload.name);
				file_old.renameTo(file_new);
				// After state 4 is set, doneHandler receives the message on the main thread, where
				// it either starts the next file or stops.
				Beandownload.enable = false;
				Beandownload.state = 4;// 下载完成
				// 下载完成
				service.doneHandler.sendEmptyMessage(0);
			} else {
				DebugLog.log("wangpan", "Beandownload.loadsize != Beandownload.size");
				// enable false means stopServiceAction ended the transfer, so state 2 lets the
				// button resume it. Otherwise the download failed with state 3. Either way the
				// broadcast makes DownloadShow relabel its button.
				if (!Beandownload.enable) {
					Beandownload.state = 2;// 继续
					Intent intent = new Intent();
					intent.setAction("android.intent.action.INFOR_SET");
					service.context.sendBroadcast(intent);
				} else {
					Beandownload.state = 3;// 错误
					Intent intent = new Intent();
					intent.setAction("android.intent.action.INFOR_SET");
					service.context.sendBroadcast(intent);
				}
			}

		}
	}

	/**
	 * Created when the service is constructed, so it runs on the main thread. Only what 0 is
	 * handled.
	 */
	Handler doneHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:

				// With three selected files, finishing index 2 makes downloadIndex 3, which is not
				// below 3, so stopDownload runs. Later files keep the loadfile folder read in
				// onStart.
				downloadIndex ++;
				if(downloadIndex < selectFiles.size()) {
					url = UtilTools.URL + ((ListItemData) selectFiles.get(downloadIndex)).fileAbsolutePath;
					DebugLog.log("wangpan", "DownloadService  " + url);
					loadName = baseName(((ListItemData) selectFiles.get(downloadIndex)).fileName);
					DebugLog.log("wangpan", "DownloadService  " + loadName);
					prepareDownload();
					initView();
					handler.sendEmptyMessage(REFRESH);
					startDownload();
				}else {
					stopDownload();
				}
				DebugLog.log("wangpan", "DownloadService 下载结束！");
				break;
			default:
				break;
			}
		}
	};
}
