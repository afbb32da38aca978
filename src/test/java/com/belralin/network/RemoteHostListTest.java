package com.belralin.network;

import static com.belralin.network.NetTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;

import com.belralin.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** RemoteHostList, as the file explorer's server menu and the start screen's Sharing popup open it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteHostListTest {

	/** Sets the active network, with the type name the system gives it. */
	private static void connect(int type, String typeName) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	@Test
	public void scansTheLocalNetworkAndOpensTheChosenHost() {
		// The device is on Wi-Fi, and the LAN setting puts this machine's loopback network in place
		// of the device's own address, so the scan pings 127.0.0.2 to 127.0.0.254.
		Application app = RuntimeEnvironment.getApplication();
		connect(ConnectivityManager.TYPE_WIFI, "WIFI");
		app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit().putString("lan_scan_address", "127.0.0.1")
				.commit();

		final RemoteHostList activity = Robolectric.buildActivity(RemoteHostList.class).setup().get();
		waitFor("127.0.0.2 in the host list", () -> activity.hostAdapter.getCount() > 0
				&& activity.hosts.contains("127.0.0.2") && !activity.scanDialog.isShowing());
		int pos = activity.hosts.indexOf("127.0.0.2");
		assertEquals("127.0.0.2", activity.hostAdapter.getItem(pos));

		GridView grid = (GridView) activity.findViewById(com.pelreno.R.id.gv_host);
		grid.performItemClick(null, pos, pos);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListAllFiles.class.getName(), next.getComponent().getClassName());
		assertEquals("smb://guest:@127.0.0.2/", next.getStringExtra("smb"));
	}

	@Test
	public void withoutWifiOrEthernetTheNetworkIsReportedBad() {
		connect(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		final RemoteHostList activity = Robolectric.buildActivity(RemoteHostList.class).setup().get();
		waitFor("the bad-network dialog", () -> activity.netBad);
		activity.alertBuilder.positiveButton.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refreshWithoutWifiOrEthernetAsksForWifi() {
		connect(ConnectivityManager.TYPE_MOBILE, "MOBILE");
		final RemoteHostList activity = Robolectric.buildActivity(RemoteHostList.class).setup().get();
		waitFor("the bad-network dialog", () -> activity.netBad);
		DialogBuilder bad = activity.alertBuilder;
		// the refresh menu, no address to scan: the no-network dialog
		shadowOf(activity).clickMenuItem(0);
		assertNotSame(bad, activity.alertBuilder);
	}
}
