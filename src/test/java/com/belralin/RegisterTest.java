package com.belralin;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubservers.StubServers;

import static com.belralin.LicenceTestSupport.click;
import static com.belralin.LicenceTestSupport.prefs;
import static com.belralin.LicenceTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trial dialog's register button: the mail and the device posted, each answer shown. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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

	/** Registers mail from a new trial dialog and waits for the answer that says text. */
	private Dialog register(String mail, String text) throws InterruptedException {
		Dialog trial = LicenceTestSupport.openTrial(activity);
		((EditText) trial.findViewById(R.id.email_edit)).setText(mail);
		trial.findViewById(R.id.reg_btn).performClick();
		return waitForDialog(text);
	}

	@Test
	public void registerPostsMailAndDeviceAndOpensPayment() throws Exception {
		register("ann@example.com", activity.getString(R.string.send_mail_fail));
		Map<String, String> post = servers.licence.received.get(0);
		assertTrue(post.get("path").endsWith("/officeBrowses/xywActiinfo!register.action"));
		assertEquals("ann@example.com", post.get("xywmail"));
		assertEquals(LicenceTestSupport.ANDROID_ID, post.get("androidID"));
		assertEquals("ExampleSoft", post.get("softtype"));
		assertEquals(activity.getString(R.string.about_version), post.get("softVersion"));

		// registered once: the mail exists, and OK leads to the payment screen
		Dialog exists = register("ann@example.com", activity.getString(R.string.reg_mail_exist));
		assertEquals("ann@example.com", prefs("psw_info").getString("email", ""));
		click(exists, activity.getString(R.string.exit_ok));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Select_Pay.class.getName(), next.getComponent().getClassName());
		assertFalse(prefs("psw_info").getBoolean("isRegisterVersion", false));
	}

	@Test
	public void purchasesAndServerFailureAreShown() throws Exception {
		servers.licence.addPurchase("bob@example.com", LicenceTestSupport.ANDROID_ID);
		register("bob@example.com", activity.getString(R.string.user_already_purchase));
		register("carol@example.com", activity.getString(R.string.otheruser_already_purchase));
		servers.licence.stop();
		register("dan@example.com", activity.getString(R.string.link_server_failure));
		assertFalse(prefs("psw_info").getBoolean("isRegisterVersion", false));
	}

	@Test
	public void mailIsCheckedBeforePosting() throws Exception {
		register("", activity.getString(R.string.input_empty_mail));
		register("ann.example.com", activity.getString(R.string.mail_address_error));
		assertTrue(servers.licence.received.isEmpty());
	}
}
