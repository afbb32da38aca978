/*
 * Shows a 31-day trial dialog with three buttons and a line of text giving the remaining days or
 * the expiry state. onCreate sizes the window and inflates the "convert1" layout, then calls
 * refreshTrialState before bindListeners, because the buttons that bindListeners uses are only
 * looked up in refreshTrialState. refreshTrialState stores a setup time in the "psw_info"
 * preferences, counts the days since then, and sets the static Constant flags overdue, timeError
 * and notOutTime. The three handlers read this dialog's activity and email when replies arrive,
 * and the device helpers gather identifiers from files, system services and Build fields.
 */
package com.belralin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.HttpPostThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Calendar;

public class TrialDialog extends Dialog implements View.OnClickListener {
	LinearLayout contentView;
	LayoutInflater inflater;
	WindowManager windowManager;
	private Button regButton, laterButton;
	private Button inputPasswordButton;
	/**
	 * Read by ActivateResultHandler and RegisterResultHandler2, which persist it on a successful
	 * reply.
	 */
	String email = null;
	HttpPostThread helper;
	EditText emailEdit = null;
	private String debugTag = "HTTP_DEBUG";
	String text = "";
	Activity activity = null;
	/**
	 * Day number since setup, 1 on the setup day itself; only refreshTrialState assigns it.
	 */
	private long daysUsed;// 已使用天数
	/**
	 * The handler subclasses call the no-argument Handler constructor, so all three are bound to
	 * the looper of the thread that constructs this dialog.
	 */
	Handler registerHandler = new RegisterResultHandler2(TrialDialog.this);
	Handler activateHandler = new ActivateResultHandler(TrialDialog.this);
	Handler networkHandler = new ActivationResultHandler2(TrialDialog.this);
	private String networkType = "";
	private TextView label = null;
	private TextView expiryText = null;

	public TrialDialog(Context context) {
		super(context);

		// The cast throws ClassCastException unless the dialog is created with an Activity as its
		// context.
		activity = (Activity) context;
	}

	/**
	 * Counts whole 24-hour periods and adds one, so the setup day is day 1. Example: 36 hours
	 * after startTime, diff divided by 86,400,000 is 1, giving 2; a startTime 12 hours ahead
	 * truncates toward zero and still gives 1.
	 */
	private long daysSince(long startTime) {
		long now = System.currentTimeMillis();
		long diff = now - startTime;
		long days = (diff / (1000 * 60 * 60 * 24)) + 1;
		return days;
	}

	final String getVersion() {
		return activity.getResources().getString(
				MResource.getIdByName(activity, "string", "about_version"));
	}

	protected String getPhoneNumber() {

		TelephonyManager telephoneymanage = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phone = telephoneymanage.getLine1Number();
		return phone;
	}

	/**
	 * Reads the wlan0 address file once (up to 8 KiB), and tries eth0 when that yields nothing.
	 * Any exception, such as a missing eth0 file, is logged, and whatever was read so far is
	 * trimmed and returned, or "" if nothing was.
	 */
	protected String getMacAddress() {

		String macAddress = null;
		try {
			if (new File("sys/class/net/wlan0/address").exists()) {
				FileInputStream stream = new FileInputStream(
						"sys/class/net/wlan0/address");
				byte[] buf = new byte[8 * 1024];
				int length = stream.read(buf);
				if (length > 0) {
					macAddress = new String(buf, 0, length, "utf-8");
				}
			}

			if (macAddress == null || macAddress.length() == 0) {
				FileInputStream stream = new FileInputStream(
						"sys/class/net/eth0/address");
				byte[] buf = new byte[8 * 1024];
				int length = stream.read(buf);
				if (length > 0) {
					macAddress = new String(buf, 0, length, "utf-8");
				}
			}
			if (macAddress == null || macAddress.length() == 0) {

				return "";
			}
		} catch (Exception e) {
			DebugLog.e("dev.user**exception*", "" + e.toString());
		}
		return macAddress == null ? "" : macAddress.trim();
	}

	protected String getAndroidId() {

		return android.provider.Settings.System.getString(
				this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	protected String getDeviceId4() {

		TelephonyManager tm = (TelephonyManager) this.activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Runs cat on /proc/cpuinfo and scans at most 99 lines for the first line containing "Serial",
	 * returning the trimmed text after its first colon. If output ends first, no such line
	 * appears, or the command fails, the default string is returned.
	 */
	protected String getCpuSerial() {

		String str = "", strCPU = "", cpuAddress = "0000000000000000";
		try {
			Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			for (int i = 1; i < 100; i++) {
				str = input.readLine();
				if (str != null) {
					if (str.indexOf("Serial") > -1) {
						strCPU = str.substring(str.indexOf(":") + 1,
								str.length());
						cpuAddress = strCPU.trim();
						break;
					}
				} else {
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return cpuAddress;
	}

	/**
	 * Must run after the layout is set, because the findViewById calls below return null
	 * otherwise.
	 */
	public void refreshTrialState() {

		emailEdit = (EditText) findViewById(MResource.getIdByName(activity,
				"id", "email_edit"));
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);

		expiryText = (TextView) findViewById(MResource.getIdByName(activity,
				"id", "userdate"));
		regButton = (Button) findViewById(MResource.getIdByName(activity, "id",
				"reg_btn"));
		laterButton = (Button) findViewById(MResource.getIdByName(activity,
				"id", "later_btn"));
		inputPasswordButton = (Button) findViewById(MResource.getIdByName(activity, "id", "input_password"));

		String days = activity.getResources().getString(
				MResource.getIdByName(activity, "string", "days"));
		String probation_surplus = activity.getResources().getString(
				MResource.getIdByName(activity, "string", "probation_surplus"));
		SharedPreferences outTimeinfo = activity.getSharedPreferences(
				"psw_info", 0);
		String setupdate = outTimeinfo.getString("setupdate", "");
		String outtimeflag = outTimeinfo.getString("outtimeflag", "");
		long setupTime;
		// The first run stores the package file's last-modified time as setupdate, so the trial is
		// counted from that time rather than from first launch. If that lookup returns 0, daysUsed
		// becomes very large and the expired branch is taken.
		if (setupdate != null && !"".equals(setupdate.trim())) {
			// A stored value that is not a number makes parseLong throw NumberFormatException.
			setupTime = Long.parseLong(setupdate);
			daysUsed = daysSince(setupTime);
		} else {
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"psw_info", 0).edit();
			setupTime = getApkModifiedTime();
			editor.putString("setupdate", String.valueOf(setupTime));
			editor.commit();
			daysUsed = daysSince(setupTime);
		}
		// With daysUsed 1 on the setup day, 30 days remain; at daysUsed 31 this reaches 0 and the
		// expired branch below is taken.
		long Surplus_time = 31L - daysUsed;
		String u = String.valueOf(Surplus_time);
		long currentTime = System.currentTimeMillis();
		// 已过期
		if (outtimeflag.equals("1")) {
			expiryText.setText(MResource.getIdByName(activity, "string",
					"out_date"));
			laterButton.setText(MResource.getIdByName(activity, "string",
					"wordeditor_closefile"));
			Constant.overdue = true;
			Constant.notOutTime = false;
		} else {
			// 时间异常
			if (currentTime < setupTime) {
				expiryText.setText(MResource.getIdByName(activity, "string",
						"version_time_error"));
				laterButton.setText(MResource.getIdByName(activity, "string",
						"wordeditor_closefile"));
				Constant.timeError = true;
				Constant.notOutTime = false;

			} else {
				// 未过期
				if (Surplus_time > 0 && Surplus_time <= 31L) {
					expiryText
							.setText(probation_surplus + " " + u + " " + days);
				} else {
					if (Surplus_time > 31L) {
						expiryText.setText(MResource.getIdByName(activity,
								"string", "version_time_error"));
						laterButton.setText(MResource.getIdByName(activity,
								"string", "wordeditor_closefile"));
						Constant.timeError = true;
						Constant.notOutTime = false;
					} else {
						expiryText.setText(MResource.getIdByName(activity,
								"string", "out_date"));
						laterButton.setText(MResource.getIdByName(activity,
								"string", "wordeditor_closefile"));
						Constant.overdue = true;
						Constant.notOutTime = false;
						SharedPreferences.Editor ec = activity
								.getSharedPreferences("psw_info", 0).edit();
						ec.putString("outtimeflag", "1");
						ec.commit();
					}
				}
			}
		}

		// These flags are static and can still be set from an earlier call in the same process, so
		// they override whatever text the branches above chose; overdue is checked last and
		// therefore wins when both are set.
		if (Constant.timeError) {
			expiryText.setText(MResource.getIdByName(activity, "string",
					"version_time_error"));
		}
		if (Constant.overdue) {
			expiryText.setText(MResource.getIdByName(activity, "string",
					"out_date"));
		}

	}

	/**
	 * The key listener is attached to the dialog itself, not to one of the buttons.
	 */
	public void bindListeners() {
		regButton.setOnClickListener(new RegisterClickListener(this));
		laterButton.setOnClickListener(new ContinueClickListener(this));
		inputPasswordButton.setOnClickListener(new ActivateClickListener(this));
		this.setOnKeyListener(new KeyIgnoreListener(this));
	}

	protected String getModel() {
		return Build.MODEL.toString();
	}

	protected String getManufacturer() {

		return Build.MANUFACTURER.toString();
	}

	protected String getBoard() {

		return Build.BOARD.toString();
	}

	/**
	 * Returns 0 if the package cannot be found, and File.lastModified also returns 0 when the file
	 * cannot be read.
	 */
	public long getApkModifiedTime() {
		PackageManager pm = this.activity.getPackageManager();
		ApplicationInfo appInfo = null;
		long time = 0;
		try {
			appInfo = pm.getApplicationInfo(this.activity.getPackageName(), 0);
			String appFile = appInfo.sourceDir;
			time = new File(appFile).lastModified();

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * True only when there is an active network and it reports itself available.
	 */
	public boolean isNetworkAvailable() {

		ConnectivityManager mgrConn = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean netState = false;
		if (mgrConn.getActiveNetworkInfo() != null) {
			netState = mgrConn.getActiveNetworkInfo().isAvailable();
		}
		return netState;
	}

	/**
	 * Returns the active network's extra info, or "" when there is no active network. As a side
	 * effect it sets networkType to "WIFI" or "3G" for those two type names; any other type leaves
	 * the previous value unchanged.
	 */
	public String getNetworkInfo() {
		ConnectivityManager mgrConn = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mgrConn.getActiveNetworkInfo();
		String netName = "";
		if (netInfo != null) {
			if (netInfo.getTypeName().equals("WIFI")) {
				System.out.println("WIFI");
				networkType = "WIFI";
			}
			if (netInfo.getTypeName().equals("EDGE")) {
				System.out.println("EDGE");
				networkType = "3G";
			}
			netName = netInfo.getExtraInfo();

		}
		return netName;
	}

	/**
	 * Returns the telephony device id when it is present. When it is null or empty, it builds a
	 * 15-character id from the day of month, the zero-based month index and the year, followed by
	 * random digits. Example: a one-digit day, a one-digit month index and a four-digit year make
	 * 6 characters, so 9 random digits are appended.
	 */
	public String generateDeviceId() {
		String deviceid = "";
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceid = telephonyManager.getDeviceId();
		if (deviceid == null || deviceid.equals("")) {
			Calendar c = Calendar.getInstance();  
			int day = c.get(c.DATE); 
			int month = c.get(c.MONTH); 
			int year = c.get(c.YEAR); 
			String devid = String.valueOf(day)
					+ String.valueOf(month) + String.valueOf(year);
			int m1 = 15 - devid.length();
			int r[] = new int[m1];
			for (int i = 0; i <= r.length - 1; i++) {
				r[i] = (int) (Math.random() * 10);
				devid = devid + String.valueOf(r[i]);
			}
			return devid;
		} else {
			return deviceid;
		}
	}

	/**
	 * Builds the same 15-character layout as generateDeviceId's fallback without consulting the
	 * telephony id; the Math.random digits make separate calls differ.
	 */
	public String generateRandomId() {
		Calendar c = Calendar.getInstance();
		int day = c.get(c.DATE);
		int month = c.get(c.MONTH);
		int year = c.get(c.YEAR);
		String devid = String.valueOf(day) + String.valueOf(month)
				+ String.valueOf(year);
		int m1 = 15 - devid.length();
		int r[] = new int[m1];
		for (int i = 0; i <= r.length - 1; i++) {
			r[i] = (int) (Math.random() * 10);
			devid = devid + String.valueOf(r[i]);
		}
		return devid;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, which is why this
		// precedes setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		windowManager = getWindow().getWindowManager();
		WindowManager.LayoutParams attr = new WindowManager.LayoutParams();
		// Three quarters of the screen width, with anything above 800 replaced by 600. Example: a
		// 1200-pixel display gives 900 and then 600, while a 1000-pixel display gives 750, which
		// is kept.
		attr.width = windowManager.getDefaultDisplay().getWidth() / 4 * 3;
		attr.width = attr.width > 800 ? 600 : attr.width;
		attr.height = WindowManager.LayoutParams.WRAP_CONTENT;

		inflater = this.getLayoutInflater();
		contentView = (LinearLayout) inflater.inflate(MResource.getIdByName(
				activity, "layout", "convert1"), null);

		this.getWindow().setContentView(contentView, attr);
		// 设置对话框背景
		this.getWindow().setBackgroundDrawableResource(
				MResource.getIdByName(activity, "drawable", "office_dialog_bg"));

		this.refreshTrialState();
		this.bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event, not auto-repeats, stores whichstep "2" in "psw_info1";
		// the key still goes on to Dialog's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			SharedPreferences.Editor whc = activity.getSharedPreferences("psw_info1", 0).edit();
			whc.putString("whichstep", "2");
			whc.commit();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the telephony device id when there is one. Otherwise it generates a random id once,
	 * keeps it under "password" in "psw_info1", and returns that same stored id on every later
	 * call.
	 */
	public String getPassword() {
		String deviceid = "";
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		deviceid = telephonyManager.getDeviceId();
		if (deviceid == null || deviceid.equals("")) {
			String myId = "";
			if(activity.getSharedPreferences(
					"psw_info1", 0).getString("password", "").equals("")){

				myId = generateRandomId();
				SharedPreferences.Editor ec = activity.getSharedPreferences("psw_info1", 0).edit();
				ec.putString("password", myId);
				ec.commit();
			}
			deviceid = activity.getSharedPreferences(
					"psw_info1", 0).getString("password", "");
		}
		Rc4Cipher rc4=new Rc4Cipher();
		rc4.initState("KEY_PLACEHOLDER", 4, rc4.state);
		rc4.transform(deviceid.toCharArray(), deviceid.length(), rc4.state);
		return deviceid;
	}
}
