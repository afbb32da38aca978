package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belralin.docviewer.Constant;
import com.belralin.network.FTPActivity;
import com.pelreno.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubservers.UpdateServer;

/** The start screen's title menus: More (job 5) and the FTP login. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	RecentFileActivity activity;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the program's start state: unregistered, in its trial
		Constant.isRegister = true;
		Constant.isDemoVirsion = true;
	}

	void start() {
		activity = Robolectric.buildActivity(RecentFileActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	View moreEntry(int id) {
		activity.findViewById(R.id.title_more).performClick();
		return activity.popupWindow.getContentView().findViewById(id);
	}

	@Test
	public void moreOpensAboutAndHelp() {
		start();
		moreEntry(R.id.about).performClick();
		assertEquals(About.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.popupWindow.isShowing());
		moreEntry(R.id.help).performClick();
		assertEquals(HelpActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAsksTheUpdateServer() throws Exception {
		UpdateServer server = new UpdateServer();
		server.start();
		try {
			Context app = RuntimeEnvironment.getApplication();
			NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
			ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(wifi);
			app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit()
					.putString("update_server_url", server.url()).commit();
			// registered, as the program's activation leaves it: the update entry is shown
			app.getSharedPreferences("psw_info", Context.MODE_PRIVATE).edit()
					.putBoolean("isRegisterVersion", true).commit();
			Constant.isRegister = false;
			Constant.isDemoVirsion = false;
			start();
			for (int i = 0; i < 100 && server.received.size() < 1; i++)
				Thread.sleep(100);
			View update = moreEntry(R.id.apk_update);
			assertEquals(View.VISIBLE, update.getVisibility());
			update.performClick();
			for (int i = 0; i < 100 && server.received.size() < 2; i++)
				Thread.sleep(100);
			assertEquals(2, server.received.size());
			assertEquals(activity.getString(R.string.about_version), server.received.get(1).get("xywverno"));
		} finally {
			server.stop();
		}
	}

	Dialog ftpDialog() {
		if (activity == null)
			start();
		activity.findViewById(R.id.title_file_manager).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void ftpLoginStartsTheFtpScreen() {
		Dialog login = ftpDialog();
		((EditText) login.findViewById(R.id.et_ftp_address)).setText("192.168.1.20");
		((EditText) login.findViewById(R.id.et_ftp_port)).setText("2121");
		((CheckBox) login.findViewById(R.id.cb_anony)).performClick();
		assertFalse(login.findViewById(R.id.et_ftp_username).isEnabled());
		login.findViewById(R.id.btn_ok).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FTPActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("192.168.1.20", intent.getStringExtra("ftp_address"));
		assertEquals(2121, intent.getIntExtra("ftp_port", 0));
		assertTrue(intent.getBooleanExtra("ftp_anony", false));
		assertFalse(login.isShowing());
		// the next login starts from what was entered
		assertEquals("192.168.1.20",
				((EditText) ftpDialog().findViewById(R.id.et_ftp_address)).getText().toString());
	}

	@Test
	public void ftpLoginRefusesABadAddress() {
		Dialog login = ftpDialog();
		((EditText) login.findViewById(R.id.et_ftp_address)).setText("ftp.example");
		login.findViewById(R.id.btn_ok).performClick();
		assertTrue(login.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
