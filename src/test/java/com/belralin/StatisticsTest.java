package com.belralin;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubservers.StubServers;

import static com.belralin.LicenceTestSupport.prefs;
import static com.belralin.LicenceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics service: the start screen starts it, and it posts the device to the server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	private StubServers servers;

	@Before
	public void setUp() throws Exception {
		LicenceTestSupport.resetLicence();
		servers = LicenceTestSupport.startServers();
	}

	@After
	public void tearDown() {
		servers.stop();
		LicenceTestSupport.resetLicence();
	}

	/** The service the start screen starts, run as the host runs it. */
	static CountServce startScreenService() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(RecentFileActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CountServce.class.getName(), started.getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
		return Robolectric.buildService(CountServce.class, started).create().get();
	}

	@Test
	public void startScreenCountsTheDevice() throws Exception {
		CountServce service = startScreenService();
		waitFor("the service to stop", () -> shadowOf(service).isStoppedBySelf());
		assertEquals(1, servers.statistics.received.size());
		Map<String, String> post = servers.statistics.received.get(0);
		assertEquals(LicenceTestSupport.ANDROID_ID, post.get("androidID"));
		assertEquals("X-Office-Pad_AN_E_V_partner", post.get("softVersion"));
		assertTrue(post.containsKey("imei") && post.containsKey("wifiMac"));
	}

	@Test
	public void aDeviceCountedBeforeIsNotPostedAgain() throws Exception {
		prefs("ftp_loginfo").edit().putBoolean("isSended", true).commit();
		CountServce service = startScreenService();
		assertTrue(shadowOf(service).isStoppedBySelf());
		Thread.sleep(300);
		assertTrue(servers.statistics.received.isEmpty());
	}

	@Test
	public void theHelpScreenEndsItsSessionWhenPaused() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(HelpActivity.class).setup().pause();
		// the session's page is kept only when the session ends
		assertNotNull(app.getSharedPreferences("mobclick_agent_cached_" + app.getPackageName(), 0)
				.getString("data", null));
	}
}
