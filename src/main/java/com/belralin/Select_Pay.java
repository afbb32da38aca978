package com.belralin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.RadioGroup;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.HttpPostThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Calendar;

/**
 * The purchase screen: a dialog to choose paying on this device (an Alipay order, paid through the
 * secure payment plugin) or on a computer (ComputerPay's instructions). A verified payment leads
 * to the activation post (OrderClickListener, answered to ActivationHandler).
 */
public class Select_Pay extends Activity {
	/** The "reading the order" wait, shown by PayOptionClickListener and closed by PayHandler. */
	static Dialog progressDialog;

	Context context;
	Select_Pay self = this;
	Dialog payDialog;
	/** The wait shown while the plugin pays. */
	private Dialog alipayDialog;
	HttpPostThread payHelper;

	Handler payHandler = new PayHandler(this);
	Handler resultHandler = new PayResultHandler(this);
	Handler callbackHandler = new ActivationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		payDialog = new Dialog(this);
		payDialog.setTitle(MResource.getIdByName(this, "string", "pay_way"));
		payDialog.setContentView(MResource.getIdByName(this, "layout", "select_pay_dialog"));
		RadioGroup group = (RadioGroup) payDialog.findViewById(MResource.getIdByName(this, "id", "pay_way_rgb"));
		payDialog.findViewById(MResource.getIdByName(this, "id", "pay_ok"))
				.setOnClickListener(new PayOptionClickListener(this, group));
		payDialog.findViewById(MResource.getIdByName(this, "id", "pay_cancel"))
				.setOnClickListener(new PayCancelClickListener(this));
		payDialog.setOnKeyListener(new PayKeyListener(this));
		payDialog.show();
	}

	/** Pays Constant.ORDER_INFO through the plugin, once the plugin is installed. */
	void startAlipayPay() {
		if (!new MobileSecurePayHelper(this).detectMobile_sp())
			return;
		if (new MobileSecurePayer().pay(Constant.ORDER_INFO, resultHandler, 1, this)) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage(MResource.getIdByName(this, "string", "paying"));
			builder.setCancelable(false);
			alipayDialog = builder.show();
		}
	}

	/** Closes the wait shown while the plugin pays. */
	void dismissPayDialog() {
		if (alipayDialog != null) {
			alipayDialog.dismiss();
			alipayDialog = null;
		}
	}

	/** After a verified payment: the program is activated from its OK button. */
	void showExitDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(MResource.getIdByName(this, "string", "hint"));
		builder.setMessage(MResource.getIdByName(this, "string", "pay_success"));
		builder.setCancelable(false);
		builder.setPositiveButton(MResource.getIdByName(this, "string", "exit_ok"), new OrderClickListener(this));
		builder.show();
	}

	/** Reads the paid features that the activation saved in "psw_info" back into Constant. */
	void loadSavedPassword() {
		SharedPreferences spf = getSharedPreferences("psw_info", MODE_PRIVATE);
		Constant.isPayNote = spf.getBoolean("note", Constant.isPayNote);
		Constant.isPayCamera = spf.getBoolean("camera", Constant.isPayCamera);
		Constant.isPayFlash = spf.getBoolean("flash", Constant.isPayFlash);
		Constant.isPayHandwriting = spf.getBoolean("handwriting", Constant.isPayHandwriting);
		Constant.isPayNetprinting = spf.getBoolean("netprinting", Constant.isPayNetprinting);
		Constant.isPayRemote = spf.getBoolean("remote", Constant.isPayRemote);
		Constant.isPayScreenshot = spf.getBoolean("screenshot", Constant.isPayScreenshot);
		Constant.isPayShare = spf.getBoolean("share", Constant.isPayShare);
		Constant.isPayTranslation = spf.getBoolean("translation", Constant.isPayTranslation);
		Constant.isPayTTS = spf.getBoolean("tts", Constant.isPayTTS);
	}

	/** The active network's extra info (the access point name), or "" without a network. */
	String getNetworkType() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		return info == null ? "" : info.getExtraInfo();
	}

	String getDeviceId2() {
		return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	String getPhoneNumber() {
		return ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}

	String getAndroidId() {
		return android.provider.Settings.System.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}

	/** The wlan0 address, else the eth0 one, else "". */
	String getMacAddress() {
		String str = null;
		try {
			byte[] buffer = new byte[8192];
			int len;
			if (new File("sys/class/net/wlan0/address").exists()) {
				FileInputStream fis = new FileInputStream("sys/class/net/wlan0/address");
				if ((len = fis.read(buffer)) > 0)
					str = new String(buffer, 0, len, "utf-8");
				fis.close();
			}
			if (str == null || str.length() == 0) {
				FileInputStream fis = new FileInputStream("sys/class/net/eth0/address");
				if ((len = fis.read(buffer)) > 0)
					str = new String(buffer, 0, len, "utf-8");
				fis.close();
			}
		} catch (Exception e) {
			DebugLog.e("Select_Pay", "" + e.toString());
		}
		return str == null ? "" : str.trim();
	}

	/** The text after the colon of the first "Serial" line of /proc/cpuinfo. */
	String getCpuSerial() {
		String cpuserial = "0000000000000000";
		try {
			Process pro = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			LineNumberReader input = new LineNumberReader(new InputStreamReader(pro.getInputStream()));
			for (int i = 1; i < 100; i++) {
				String str = input.readLine();
				if (str == null)
					break;
				if (str.indexOf("Serial") > -1)
					return str.substring(str.indexOf(":") + 1).trim();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cpuserial;
	}

	/**
	 * The device id, or without one the random id kept in "psw_info1" (made on first use), as
	 * RegistrationDialog keeps it.
	 */
	String getStoredDeviceId() {
		String deviceId = getDeviceId2();
		if (deviceId == null || deviceId.equals("")) {
			SharedPreferences shared = getSharedPreferences("psw_info1", 0);
			if (shared.getString("password", "").equals("")) {
				// day, month and year, filled up to 15 digits with random ones
				Calendar calendar = Calendar.getInstance();
				String id = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
						+ String.valueOf(calendar.get(Calendar.MONTH)) + String.valueOf(calendar.get(Calendar.YEAR));
				while (id.length() < 15)
					id += String.valueOf((int) (Math.random() * 10));
				shared.edit().putString("password", id).commit();
			}
			deviceId = shared.getString("password", "");
		}
		return deviceId;
	}
}
