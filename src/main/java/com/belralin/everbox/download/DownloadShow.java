/*
 * Shows the current download's name, size, percent and progress bar, plus an action button whose
 * label and action follow Beandownload.state. Binds to DownloadService to call its methods, and
 * refreshes its views through a main-thread handler whenever an INFOR_SET broadcast arrives.
 * BtnListener sends button presses to pause, resume, restart, install or open. The second button
 * stops the service and closes the screen.
 */
package com.belralin.everbox.download;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.util.UtilTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.text.DecimalFormat;

public class DownloadShow extends Activity {

	ProgressBar progressbar;
	Button button;
	TextView textprogress;
	TextView textsize;
	Beandownload bean;
	/**
	 * Stays null until onServiceConnected runs; uninst and openPdf check for that before calling
	 * it.
	 */
	DownloadService binder;
	Handler handler;
	public final static int REFRESH = 1;

	public final static int CODE = 10;

	NotificationManager mNotificationManager;
	RemoteViews contentView;
	private TextView textname;
	private TextView getText;
	private BtnListener btnListener;
	private Button uninstall;
	private InformationReceiver receiver;

	final void doDownload() {
		binder.startDownload();
	}

	/**
	 * Shows megabytes by cutting the float's text one digit after the point: 1,600,000 bytes is
	 * 1.5258789, shown as "1.5". Zero or negative shows "未知". After the first refresh, the handler
	 * uses UtilTools.formatFileSize instead.
	 */
	private String formatSizetext(long bytes) {
		String str = "未知";
		if (bytes > 0L) {
			float megabytes = (float) bytes / 1048576.0F;
			str = String.valueOf(megabytes).substring(0,
					2 + String.valueOf(megabytes).lastIndexOf("."));
		}
		return str;

	}

	final private ServiceConnection conn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = ((DownloadService.DownloadBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
		}

	};

	/**
	 * Reads the static size and loadsize and scales them to the bar's maximum: 300 of 1200 with
	 * max 100 gives 25. Returns 0 until size is positive.
	 */
	static int getProgressInt(Beandownload beandownload,
			int max) {
		int progress = 0;
		if (Beandownload.size > 0) {
			progress = (int) (Beandownload.loadsize * max * 1.0
					/ Beandownload.size);
		}
		return progress;

	}

	/**
	 * Keeps at most one decimal: 0.256 formats as "25.6%" and 0.25 as "25%".
	 */
	final CharSequence getProgresstxt(Beandownload beandownload) {
		String percent = "0%";
		if (Beandownload.size != 0) {
			double d = Beandownload.loadsize * 1.0 / Beandownload.size;
			DecimalFormat df = new DecimalFormat("#.#%");
			percent = df.format(d);
		}
		return percent;
	}

	/**
	 * Writes the state's label into the hidden gettextview and returns that text for the action
	 * button. States 1 and 4 also relabel the second button. An unknown state keeps the isInstall
	 * label.
	 */
	final String getTxt() {
		getText = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "gettextview"));
		getText.setText(MResource.getIdByName(getApplication(), "string", "isInstall"));
		String label = String.valueOf(getText.getText());

		switch (Beandownload.state) {
		case 0:
			getText.setText(MResource.getIdByName(getApplication(), "string", "isPause"));
			label = String.valueOf(getText.getText());
			break;
		case 1:
			getText.setText(MResource.getIdByName(getApplication(), "string", "isInstall"));
			uninstall.setText(MResource.getIdByName(getApplication(), "string", "uninstall"));
			label = String.valueOf(getText.getText());
			break;
		case 2:
			getText.setText(MResource.getIdByName(getApplication(), "string", "isContinues"));
			label = String.valueOf(getText.getText());
			break;
		case 3:
			getText.setText(MResource.getIdByName(getApplication(), "string", "isLose"));
			label = String.valueOf(getText.getText());
			break;
		case 4:
			getText.setText(MResource.getIdByName(getApplication(), "string", "isOpenPdf"));
			uninstall.setText(MResource.getIdByName(getApplication(), "string", "close_reg"));
			label = String.valueOf(getText.getText());
			break;
		default:
			break;

		}
		return label;

	}

	/**
	 * Renders once from Beandownload, then registers the receiver. The handler is assigned right
	 * after registration, and the receiver's callbacks arrive on the main thread, so none can run
	 * before this method returns.
	 */
	private void initView() {
		textname = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "txtName"));

		textname.setText(Beandownload.name);
		textprogress = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "txtProgress"));
		textprogress.setText(getProgresstxt(bean));

		textsize = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "txtSize"));
		textsize.setText(formatSizetext(Beandownload.size));
		progressbar = (ProgressBar) findViewById(MResource.getIdByName(getApplication(),
				"id", "progressBar"));

		progressbar.setProgress(getProgressInt(bean, progressbar.getMax()));
		btnListener = new BtnListener(this);

		// before getTxt below, which relabels it in states 1 and 4
		uninstall = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "installButton"));
		uninstall.setOnClickListener(uninst);

		button = (Button) findViewById(MResource.getIdByName(getApplication(), "id",
				"btnAction"));
		button.setOnClickListener(this.btnListener);
		button.setText(getTxt());
		button.setEnabled(isEnabled(bean));

		receiver = new InformationReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.INFOR_SET");
		registerReceiver(receiver, filter);

		this.handler = new Handler() {
			public void handleMessage(Message msg) {

				textprogress.setText(getProgresstxt(bean));
				textsize.setText(UtilTools.formatFileSize(Beandownload.size));
				progressbar.setProgress(getProgressInt(bean,
						progressbar.getMax()));
				button.setText(getTxt());
				button.setEnabled(isEnabled(bean));

			}
		};
	}

	/**
	 * Builds a file URI from loadsavefile plus name with the package-archive type, then closes
	 * this screen at once.
	 */
	final void installDownload() {
		Intent intent = new Intent("android.intent.action.VIEW");
		StringBuilder str = new StringBuilder();
		str.append("file://").append(Beandownload.loadsavefile)
				.append(Beandownload.name);
		intent
				.setDataAndType(Uri.parse(str.toString()),
						"application/vnd.android.package-archive");
		startActivityForResult(intent, CODE);
		finish();

	}

	/**
	 * Returns true for every state, so the action button is never disabled.
	 */
	final boolean isEnabled(Beandownload beandownload) {
		return true;

	}

	/**
	 * Stops the download and removes its notification through the service when bound, then closes.
	 */
	View.OnClickListener uninst = new View.OnClickListener() {
		public void onClick(View v) {
			if (binder != null)
				binder.stopDownload();
			finish();
		}
	};

	/**
	 * Opens the downloaded file in the viewer. DownloadService.loadfile already ends with "/".
	 * Stopping afterwards removes the notification.
	 */
	final void openPdf() {

		Intent openPdf = new Intent();
		StringBuilder str = new StringBuilder();
		str.append(DownloadService.loadfile).append(DownloadService.loadName);
		openPdf.putExtra("filename", str.toString());
		openPdf.putExtra("FromOffReader", true);
		openPdf.setClass(this, HYFDocviewer.class);
		startActivity(openPdf);
		if (binder != null)
			binder.stopDownload();

		finish();

	}

	/**
	 * Only clears enable. The running thread later sets state 2 and broadcasts, which relabels the
	 * button.
	 */
	final void pauseDownload() {
		binder.stopServiceAction();
	}

	/**
	 * Zeroes the counters before starting a new thread, so progress shows from zero after an
	 * error.
	 */
	final void reDownload() {
		Beandownload.loadsize = 0L;// 当前下载文件的大小
		Beandownload.size = 0L;// 下载文件的大小
		Beandownload.enable = true;// 是否下载
		doDownload();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(MResource.getIdByName(getApplication(), "layout", "download"));
		initView();
		// BIND_AUTO_CREATE creates the service if needed, but binding alone does not call its
		// onStart, so no download starts from here.
		Intent intent = new Intent();
		intent.setClass(this, DownloadService.class);
		// 绑定Service
		bindService(intent, conn, Context.BIND_AUTO_CREATE);
		if (Constant.isMessagePush) {
			PushAgent.getInstance(this).onAppStart();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in initView.
		unregisterReceiver(receiver);
		unbindService(this.conn);
	}

	static class BtnListener implements View.OnClickListener {
		final DownloadShow owner;

		BtnListener(DownloadShow show) {
			owner = show;
		}

		/**
		 * State 0 pauses, 1 installs, 2 resumes, 3 restarts from zero, and 4 opens the finished
		 * file. Any other state does nothing.
		 */
		public void onClick(View v) {

			switch (Beandownload.state) {
			case 0:
				owner.pauseDownload();
				break;
			case 1:

				owner.installDownload();
				break;
			case 2:

				owner.doDownload();
				break;
			case 3:

				owner.reDownload();
				break;
			case 4:

				owner.openPdf();
				break;
			default:
				break;

			}

		}
	}

	static class InformationReceiver extends BroadcastReceiver {
		final DownloadShow owner;

		InformationReceiver(DownloadShow show) {
			owner = show;
		}

		/**
		 * Any INFOR_SET broadcast triggers a refresh, whatever its extras.
		 */
		public void onReceive(Context context, Intent intent) {
			owner.handler.sendEmptyMessage(REFRESH);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			MobclickAgent.onResume(this);
		}
	}

}
