package com.belralin.transfer;

import static com.belralin.network.NetTestUtil.lastToast;
import static com.belralin.network.NetTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.belralin.RecentFileActivity;
import com.belralin.docviewer.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sending a picture to a second transfer end on this machine. The receiving end runs the servers
 * as the start screen's remote-assistance button starts them; the LAN setting makes 127.0.0.2 a
 * peer of the sender at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// the storage the start screen picks, with 40 MB free
		Constant.selectedPath = tmp.newFolder("sdcard").getAbsolutePath();
		ShadowStatFs.registerStats(Constant.selectedPath, 20000, 10000, 10000);
		app.getSharedPreferences("servers", Context.MODE_PRIVATE).edit().putString("lan_scan_address", "127.0.0.1")
				.commit();
		// what RemoteAssistClickListener does on the receiving end
		RecentFileActivity.fileServer = new MultiThreadServer(app, new Handler(Looper.getMainLooper()));
		RecentFileActivity.fileServer.service();
		RecentFileActivity.tcpServer = new TcpServer(app);
		RecentFileActivity.tcpServer.service();
		RecentFileActivity.serverRunning = true;
	}

	@After
	public void tearDown() {
		UtilTransfer.closeMtc();
		if (RecentFileActivity.fileServer != null)
			RecentFileActivity.fileServer.close();
		if (RecentFileActivity.tcpServer != null)
			RecentFileActivity.tcpServer.close();
		RecentFileActivity.fileServer = null;
		RecentFileActivity.tcpServer = null;
		RecentFileActivity.serverRunning = false;
		Constants.send_bmp = null;
		Constants.receive_bmp = null;
		Constants.RECEIVER_BMP_COUNT = 0;
	}

	private static Bitmap picture() {
		Bitmap bitmap = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		return bitmap;
	}

	/** Starts TransferMain, waits for the peer search and sends to 127.0.0.2. */
	private static TransferMain sendTo127002() {
		ActivityController<TransferMain> controller = Robolectric.buildActivity(TransferMain.class).setup();
		final TransferMain main = controller.get();
		waitFor("the peer search", () -> !main.waitDialog.isShowing());
		int pos = main.peers.indexOf("127.0.0.2");
		assertTrue("127.0.0.2 found", pos >= 0);
		main.peerList.setItemChecked(pos, true);
		main.findViewById(com.pelreno.R.id.btn_transfer_send).performClick();
		return main;
	}

	@Test
	public void screenshotIsSentToTheChosenPeerAndSavedThere() {
		// what the screenshot screen's send button sets before it starts TransferMain
		Constants.send_bmp = picture();
		TransferMain.transferFlag = 1;
		final TransferMain main = sendTo127002();

		waitFor("the sent notice", () -> "Sent".equals(lastToast()) && main.isFinishing());
		final File folder = new File(Constant.selectedPath + "/Documents/Screenshots/");
		waitFor("the saved picture", () -> folder.listFiles() != null && folder.listFiles().length == 1
				&& folder.listFiles()[0].length() > 0);
		assertTrue(folder.listFiles()[0].getName().startsWith("Net_"));
		waitFor("the received notice", () -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.belralin.tranfer.RECEIVE_PHOTO".equals(i.getAction())));

		// once the servers are stopped the sender finds no peer
		UtilTransfer.closeServer();
		final TransferMain again = Robolectric.buildActivity(TransferMain.class).setup().get();
		waitFor("the empty search", () -> !again.waitDialog.isShowing());
		assertEquals(0, again.peers.size());
		assertEquals("No device with a running transfer server was found.", lastToast());
	}

	@Test
	public void documentScreenIsSharedAndShownOnThePeer() {
		TransferMain.transferFlag = 0;
		TransferMain main = sendTo127002();
		assertTrue(main.isFinishing());
		assertTrue(MultiThreadClient.isOpen);

		// what a document screen does when it is drawn while the transfer is open
		Constants.send_bmp = picture();
		MultiThreadClient.isrun = true;
		waitFor("the picture on the peer", () -> Constants.receive_bmp != null
				&& shadowOf(app).peekNextStartedService() != null);
		Intent show = shadowOf(app).getNextStartedService();
		assertEquals("com.belralin.transfer.showActivity", show.getAction());

		Robolectric.buildService(ShowImageService.class, show).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.belralin.transfer.showActivity".equals(i.getAction())));

		// the receiving screen asks, through UtilTransfer, before it shows the picture
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog ask = new UtilTransfer().createTransferDialog(screen);
		ask.show();
		ask.findViewById(com.pelreno.R.id.btn_ok).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShowImage.class.getName(), next.getComponent().getClassName());
		ShowImage image = Robolectric.buildActivity(ShowImage.class, next).setup().get();
		assertNotNull(image.mView);
	}

	@Test
	public void aCommandThatGetsNoOkIsSentThreeTimesEachOnAClosedConnection() throws Exception {
		// a peer on the transfer port that answers every command with something other than OK
		RecentFileActivity.fileServer.close();
		ServerSocket bound = null;
		long end = System.currentTimeMillis() + 10000;
		while (bound == null) {
			try {
				bound = new ServerSocket(8000);
			} catch (BindException e) {
				// the closed server lets go of the port once its accepting thread has woken
				if (System.currentTimeMillis() > end)
					throw e;
				Thread.sleep(50);
			}
		}
		final AtomicInteger asked = new AtomicInteger();
		final AtomicInteger closed = new AtomicInteger();
		try (ServerSocket peer = bound; ServerSocket first = new ServerSocket(0)) {
			Thread answering = new Thread(() -> {
				try {
					while (true) {
						Socket s = peer.accept();
						new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
						asked.incrementAndGet();
						s.getOutputStream().write("0\r\n".getBytes());
						while (s.getInputStream().read() != -1) {
						}
						closed.incrementAndGet();
					}
				} catch (Exception e) {
					// the peer is closed
				}
			});
			answering.setDaemon(true);
			answering.start();
			MultiThreadServer server = new MultiThreadServer(app, new Handler(Looper.getMainLooper()));
			server.setmSocket(new Socket("127.0.0.1", first.getLocalPort()));

			server.connectServer(3);
			waitFor("the last connection closed", () -> closed.get() == 3);
			assertEquals(3, asked.get());
			server.disconnectServer(2);
			waitFor("the last connection closed", () -> closed.get() == 6);
			assertEquals(6, asked.get());
		}
	}
}
