package com.belralin;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import stubservers.StubServers;

import static com.belralin.LicenceTestSupport.click;
import static com.belralin.LicenceTestSupport.find;
import static com.belralin.LicenceTestSupport.waitFor;
import static com.belralin.LicenceTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The registered program's update check at start: the version posted, the package fetched and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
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

	@Test
	public void newVersionIsDownloadedAndInstalled() throws Exception {
		LicenceTestSupport.payAsActivationDoes();
		RecentFileActivity activity = LicenceTestSupport.startScreen();
		click(waitForDialog("A new version is available"), activity.getString(R.string.ok));
		Map<String, String> post = servers.update.received.get(0);
		assertEquals(activity.getString(R.string.about_version), post.get("xywverno"));
		assertEquals("2", post.get("versiontype"));

		Intent[] install = new Intent[1];
		waitFor("the install", () -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		File apk = new File(Environment.getExternalStorageDirectory() + "/.jpg", "ApkUpdateAndroid.apk");
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(apk.getAbsolutePath(), install[0].getData().getPath());
		assertTrue(Arrays.equals(servers.update.packageOf("2"), Files.readAllBytes(apk.toPath())));
		assertEquals(servers.update.packageOf("2").length, activity.apkLength);
	}

	@Test
	public void theNewestVersionIsSaid() throws Exception {
		LicenceTestSupport.payAsActivationDoes();
		servers.update.offer("2", RuntimeEnvironment.getApplication().getString(R.string.about_version));
		String newest = LicenceTestSupport.startScreen().getString(R.string.version_newest);
		waitFor("the answer", () -> {
			Toast toast = ShadowToast.getLatestToast();
			return toast != null && find(toast.getView(), newest) != null;
		});
	}

	@Test
	public void theDemoDoesNotAsk() throws Exception {
		// The start's statistics service, run as the host runs it, posts first; an update check would be started before it.
		StatisticsTest.startScreenService();
		waitFor("the statistics post", () -> !servers.statistics.received.isEmpty());
		assertTrue(servers.update.received.isEmpty());
	}
}
