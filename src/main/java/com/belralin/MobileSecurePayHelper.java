package com.belralin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Checks that the Alipay secure payment plugin is installed. When it is not, an UpdateCheckTask
 * fetches the newest plugin package from the update server and InstallHandler offers to install
 * it.
 */
public class MobileSecurePayHelper {
	static final String TAG = "MobileSecurePayHelper";
	/** The plugin's package name. */
	static final String PLUGIN_PACKAGE = "com.alipay.android.app";
	/** Cleared when the user cancels the check, so that no install offer follows it. */
	static boolean controlCheckZFB = true;

	Context mContext;
	Handler mHandler;
	private Dialog mProgress = null;

	public MobileSecurePayHelper(Context context) {
		mContext = context;
		mHandler = new InstallHandler(this);
	}

	/** Whether the plugin is installed; when it is not, starts fetching it. */
	public boolean detectMobile_sp() {
		boolean installed = isMobile_spExist();
		if (!installed) {
			String cachePath = mContext.getCacheDir().getAbsolutePath() + "/temp.apk";
			controlCheckZFB = true;
			mProgress = AppLogger.createMessageDialog(mContext, null, mContext.getString(
					MResource.getIdByName(mContext, "string", "pay_plugin_checking")), false, true);
			new Thread(new UpdateCheckTask(this, cachePath)).start();
		}
		return installed;
	}

	boolean isMobile_spExist() {
		try {
			mContext.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The package held by the file, or null when there is none. */
	static PackageInfo getApkInfo(Context context, String archiveFilePath) {
		return context.getPackageManager().getPackageArchiveInfo(archiveFilePath,
				PackageManager.GET_ACTIVITIES);
	}

	/**
	 * Asks the update server for a plugin newer than apkInfo (any, when apkInfo is null), in the
	 * form of the program's own version check. Its address, or null when there is none.
	 */
	String checkNewUpdate(PackageInfo apkInfo) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("xywverno", apkInfo == null ? "" : apkInfo.versionName);
		params.put("versiontype", "alipay");
		String answer = new VersionCheckTask(null).sendPost(null,
				Constant.serverUrl(mContext, "update_server_url") + "/update.action", params);
		if (answer == null || answer.equals("") || answer.equals("-1") || answer.equals("fail"))
			return null;
		return answer.trim();
	}

	/** Downloads url into path; whether the whole file arrived. */
	boolean retrieveApkFromNet(Context context, String url, String path) {
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != 200)
				return false;
			File file = new File(path);
			file.getParentFile().mkdirs();
			InputStream in = response.getEntity().getContent();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[2048];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Offers to install the plugin package at apkPath. */
	void showInstallConfirmDialog(Context context, String apkPath) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint"));
		builder.setMessage(MResource.getIdByName(context, "string", "confirm_install"));
		builder.setPositiveButton(MResource.getIdByName(context, "string", "exit_ok"),
				new InstallConfirmListener(this, apkPath, context));
		builder.setNegativeButton(MResource.getIdByName(context, "string", "exit_cancel"), null);
		builder.show();
	}

	void closeProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}
}
