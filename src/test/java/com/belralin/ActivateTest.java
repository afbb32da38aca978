package com.belralin;

import android.app.Dialog;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubservers.StubServers;

import static com.belralin.LicenceTestSupport.prefs;
import static com.belralin.LicenceTestSupport.waitForDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trial dialog's activate button: only the server's yes registers the program. */
@RunWith(RobolectricTestRunner.class)
public class ActivateTest {
	private StubServers servers;
	private RecentFileActivity activity;

	@Before
	public void setUp() throws Exception {
		LicenceTestSupport.resetLicence();
		servers = LicenceTestSupport.startServers();
		activity = LicenceTestSupport.startScreen();
	}

	@After
	public void tearDown() {
		servers.stop();
		LicenceTestSupport.resetLicence();
	}

	private TrialDialog openTrial() throws InterruptedException {
		return LicenceTestSupport.openTrial(activity);
	}

	@Test
	public void activationIsRefusedAndNothingIsStored() throws Exception {
		openTrial().findViewById(R.id.input_password).performClick();
		waitForDialog(activity.getString(R.string.activation_no_pay));
		assertTrue(servers.licence.received.get(0).get("path").endsWith("!activate.action"));
		assertFalse(prefs("psw_info").getBoolean("isRegisterVersion", false));
		assertTrue(Constant.isDemoVirsion);
		assertFalse(Constant.isEditor || Constant.isPrint);
	}

	/** The answers as HttpPostThread hands them on: "0" no payment, else no server, "1" yes. */
	private Dialog answer(TrialDialog trial, String returnMsg, int text) throws Exception {
		Message msg = trial.networkHandler.obtainMessage(1);
		msg.getData().putString("returnMsg", returnMsg);
		msg.sendToTarget();
		return waitForDialog(activity.getString(text));
	}

	@Test
	public void onlyAYesStoresTheRegistration() throws Exception {
		TrialDialog trial = openTrial();
		answer(trial, "0", R.string.activation_no_pay);
		answer(trial, "fail", R.string.link_server_failure);
		assertFalse(prefs("psw_info").getBoolean("isRegisterVersion", false));

		answer(trial, "1", R.string.activation_success);
		assertTrue(prefs("psw_info").getBoolean("isRegisterVersion", false));
		assertFalse(Constant.isDemoVirsion || Constant.isRegister);
		assertTrue(Constant.isEditor && Constant.isPrint);
	}
}
