package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belralin.network.FTPActivity;
import com.belralin.network.RemoteHostList;
import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import stubservers.StubServers;

/** The start screen's title menus: More (job 5), Menu and the FTP login. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	RecentFileActivity activity;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		LicenceTestSupport.resetLicence();
	}

	@After
	public void tearDown() {
		LicenceTestSupport.resetLicence();
	}

	void start() throws InterruptedException {
		activity = LicenceTestSupport.startScreenPastPrompt();
	}

	View moreEntry(int id) {
		activity.findViewById(R.id.title_more).performClick();
		return activity.popupWindow.getContentView().findViewById(id);
	}

	@Test
	public void moreOpensAboutAndHelp() throws Exception {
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
	public void moreChecksForUpdates() throws Exception {
		StubServers servers = LicenceTestSupport.startServers();
		try {
			start();
			assertTrue(servers.update.received.isEmpty());
			moreEntry(R.id.apk_update).performClick();
			LicenceTestSupport.waitForDialog("A new version is available");
			assertEquals(activity.getString(R.string.about_version), servers.update.received.get(0).get("xywverno"));
		} finally {
			servers.stop();
		}
	}

	/** The title's Menu, then its entry at that position. */
	AlertDialog menu(int entry) {
		activity.findViewById(R.id.title_back).performClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(entry);
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	@Test
	public void menuOpensTheStorage() throws Exception {
		start();
		assertEquals("Storage", menu(0).getListView().getAdapter().getItem(0));
		Intent explorer = shadowOf(activity).getNextStartedActivity();
		assertEquals(HYFFileExploreGridList.class.getName(), explorer.getComponent().getClassName());
		assertEquals(Environment.getExternalStorageDirectory().getPath(), explorer.getStringExtra("current_dir"));
	}

	@Test
	public void menuVisitsTheLanOnceRegistered() throws Exception {
		start();
		menu(1);
		LicenceTestSupport.waitForDialog(activity.getString(R.string.noregisttip));
		assertNull(shadowOf(activity).getNextStartedActivity());

		LicenceTestSupport.payAsActivationDoes();
		activity = LicenceTestSupport.startScreen();
		menu(1);
		assertEquals(RemoteHostList.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	Dialog ftpDialog() throws InterruptedException {
		if (activity == null)
			start();
		activity.findViewById(R.id.title_file_manager).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void ftpLoginStartsTheFtpScreen() throws Exception {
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
	public void ftpLoginRefusesABadAddress() throws Exception {
		Dialog login = ftpDialog();
		((EditText) login.findViewById(R.id.et_ftp_address)).setText("ftp.example");
		login.findViewById(R.id.btn_ok).performClick();
		assertTrue(login.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
