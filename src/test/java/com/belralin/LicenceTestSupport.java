package com.belralin;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.pelreno.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubservers.StubServers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and Start share: the device (network, card), the stand-in servers, the licence
 * state, dialogs.
 */
public class LicenceTestSupport {
	static final String ANDROID_ID = "a1b2c3d4";

	/** The device's connected Wi-Fi network (the host's default network has no type name). */
	public static void online() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** The storage card where a device keeps it, /sdcard, mounted and with free space. */
	public static File cardAtSdcard() {
		File card = new File("/sdcard");
		card.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(card, 1 << 20, 1 << 19, 1 << 19);
		return card;
	}

	/** Starts the stand-ins and points the program at them; the device is online. */
	public static StubServers startServers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		online();
		Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
		StubServers servers = StubServers.start();
		SharedPreferences.Editor settings = app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> setting : servers.settings().entrySet())
			settings.putString(setting.getKey(), setting.getValue());
		settings.commit();
		return servers;
	}

	/** The licence state the program starts with (Constant's defaults), whatever a test before set. */
	public static void resetLicence() {
		Constant.isRegister = false;
		Constant.isPay = true;
		Constant.isPayNote = Constant.isPayCamera = Constant.isPayFlash = Constant.isPayHandwriting = false;
		Constant.isPayNetprinting = Constant.isPayRemote = Constant.isPayScreenshot = Constant.isPayShare = false;
		Constant.isPayTranslation = Constant.isPayTTS = false;
		Constant.isDemoVirsion = true;
		Constant.isEditor = Constant.isOpenFingerPaint = Constant.isTranslate = Constant.isPDFTranslate = false;
		Constant.isReading = Constant.isPrint = Constant.isFileManage = Constant.isShowScreenShot = false;
		Constant.isCanVisitLan = Constant.isCanShareFile = Constant.isCanWordTranslate = false;
		Constant.isCanReadCHMEpub = Constant.isCanRemoteHelp = false;
		Constant.isPosterShow = true;
		Constant.notOutTime = true;
		Constant.outTime = Constant.overdue = Constant.timeError = false;
		Constant.ORDER_INFO = "";
		RegistrationDialog.versionText = "";
		MobileSecurePayHelper.controlCheckZFB = true;
	}

	/** The start screen, launched as the host launches it on a device with its network. */
	public static RecentFileActivity startScreen() {
		online();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RecentFileActivity activity = Robolectric.buildActivity(RecentFileActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The start screen as the program starts (unregistered, in its trial), past its register prompt (Cancel). */
	static RecentFileActivity startScreenPastPrompt() throws InterruptedException {
		RecentFileActivity activity = startScreen();
		click(waitForDialog(activity.getString(R.string.main_register)), activity.getString(R.string.cancel));
		return activity;
	}

	/** The trial dialog, as a user reaches it: a feature of the sharing menu, then "OK" on its hint. */
	static TrialDialog openTrial(RecentFileActivity activity) throws InterruptedException {
		activity.findViewById(R.id.title_sharing).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.access_local_area_network).performClick();
		click(waitForDialog(activity.getString(R.string.noregisttip)), activity.getString(R.string.exit_ok));
		return (TrialDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * What ActivationHandler saves when the server reports these preference keys bought ("tts",
	 * "screenshot", ...; none: registered only), then a start of the program, whose start screen
	 * reads the saved licence back into Constant.
	 */
	public static void payAsActivationDoes(String... bought) {
		SharedPreferences.Editor editor = prefs("psw_info").edit().putString("password", "123456789012345")
				.putBoolean("isRegisterVersion", true);
		for (String key : bought)
			editor.putBoolean(key, true);
		editor.commit();
		startScreen();
	}

	public static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Idles the main looper until the condition holds, for at most 10 s. */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		boolean met = condition.getAsBoolean();
		for (int i = 0; i < 200 && !met; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
			met = condition.getAsBoolean();
		}
		assertTrue("waited in vain for " + what, met);
	}

	/** Waits until the latest dialog shows the text, and gives that dialog. */
	static Dialog waitForDialog(String text) throws InterruptedException {
		waitFor("a dialog saying " + text, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the button of the dialog that reads label. */
	static void click(Dialog dialog, String label) {
		View button = find(dialog.getWindow().getDecorView(), label);
		assertTrue("no button " + label, button instanceof Button);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown view whose text holds text, or null. */
	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
