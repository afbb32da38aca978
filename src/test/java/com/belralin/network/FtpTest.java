package com.belralin.network;

import static com.belralin.network.NetTestUtil.lastToast;
import static com.belralin.network.NetTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.belralin.docviewer.Constant;
import com.belralin.excel.ExcelEditActivity;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

/** FTPActivity against Apache FtpServer on 127.0.0.1, started as the start screen's FTP dialog starts it. */
@RunWith(RobolectricTestRunner.class)
public class FtpTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FtpServer server;
	private int port;
	private File home;
	private ActivityController<FTPActivity> controller;

	@Before
	public void setUp() throws Exception {
		home = tmp.newFolder("ftphome");
		new File(home, "docs").mkdir();
		Files.write(new File(home, "docs/a.txt").toPath(), "hello".getBytes());
		HSSFWorkbook book = new HSSFWorkbook();
		book.createSheet("S").createRow(0).createCell(0).setCellValue(1);
		try (FileOutputStream out = new FileOutputStream(new File(home, "book.xls"))) {
			book.write(out);
		}

		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		ConnectionConfigFactory config = new ConnectionConfigFactory();
		config.setAnonymousLoginEnabled(true);
		factory.setConnectionConfig(config.createConnectionConfig());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		for (String name : new String[] { "officetest", "anonymous" }) {
			BaseUser user = new BaseUser();
			user.setName(name);
			user.setPassword(name.equals("officetest") ? "office" : "");
			user.setHomeDirectory(home.getAbsolutePath());
			user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
			users.save(user);
		}
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
		port = factory.getListener("default").getPort();

		// a device with its storage mounted, and the path the start screen picks from it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Constant.selectedPath = tmp.newFolder("sdcard").getAbsolutePath();
	}

	@After
	public void tearDown() {
		if (controller != null)
			controller.pause().stop().destroy();
		server.stop();
	}

	/** The extras FtpConfigDialogListener puts on its intent. */
	private FTPActivity start(boolean anonymous, String user, String password, int port) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FTPActivity.class);
		intent.putExtra("ftp_address", "127.0.0.1");
		intent.putExtra("ftp_port", port);
		intent.putExtra("ftp_username", user);
		intent.putExtra("ftp_passwd", password);
		intent.putExtra("ftp_anony", anonymous);
		controller = Robolectric.buildActivity(FTPActivity.class, intent).setup();
		return controller.get();
	}

	private FTPActivity startLoggedIn(boolean anonymous) {
		final FTPActivity activity = start(anonymous, "officetest", "office", port);
		waitFor("the server list", () -> activity.serverAdapter.getCount() > 0);
		return activity;
	}

	private static int position(GridView grid, String name) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			Object item = grid.getAdapter().getItem(i);
			String itemName = item instanceof File ? ((File) item).getName() : ((b.a.a.n) item).a();
			if (itemName.equals(name))
				return i;
		}
		throw new AssertionError(name + " not listed");
	}

	private static boolean listed(GridView grid, String name) {
		try {
			position(grid, name);
			return true;
		} catch (AssertionError e) {
			return false;
		}
	}

	private static void click(GridView grid, String name) {
		int pos = position(grid, name);
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
	}

	/** Long-presses a local entry and lifts the finger over the server's side. */
	private static void dragToServer(FTPActivity activity, String name) {
		int pos = position(activity.clientGrid, name);
		activity.clientGrid.getOnItemLongClickListener().onItemLongClick(activity.clientGrid, null, pos, pos);
		float x = activity.deliverLayout.getLeft() / 2f;
		long now = SystemClock.uptimeMillis();
		activity.clientGrid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
	}

	@Test
	public void anonymousLogonBrowsesAndGoesUp() {
		FTPActivity activity = startLoggedIn(true);
		click(activity.serverGrid, "docs");
		assertEquals("/docs", activity.serverPath);
		position(activity.serverGrid, "a.txt");

		activity.findViewById(com.pelreno.R.id.server_back).performClick();
		assertEquals("/", activity.serverPath);
		position(activity.serverGrid, "book.xls");
	}

	@Test
	public void userDownloadsAFileAndOpensItInTheSpreadsheet() throws Exception {
		final FTPActivity activity = startLoggedIn(false);
		int pos = position(activity.serverGrid, "book.xls");
		activity.serverGrid.getOnItemLongClickListener().onItemLongClick(activity.serverGrid, null, pos, pos);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);

		final File local = new File(activity.cacheDir, "book.xls");
		waitFor("the download", () -> "Download finished".equals(lastToast()));
		assertTrue(Files.readAllBytes(local.toPath()).length > 0);
		assertEquals(new File(home, "book.xls").length(), local.length());

		click(activity.clientGrid, "book.xls");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExcelEditActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(local.getAbsolutePath(), opened.getStringExtra("filename"));
	}

	@Test
	public void downloadsAFolderIntoTheCache() throws Exception {
		final FTPActivity activity = startLoggedIn(true);
		int pos = position(activity.serverGrid, "docs");
		activity.serverGrid.getOnItemLongClickListener().onItemLongClick(activity.serverGrid, null, pos, pos);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		activity.currentDialog.positiveButton.performClick();

		waitFor("the download", () -> "Download finished".equals(lastToast()));
		assertEquals("hello", new String(Files.readAllBytes(new File(activity.cacheDir, "docs/a.txt").toPath())));
		position(activity.clientGrid, "docs");
	}

	@Test
	public void dragsALocalFileToTheServerToUploadIt() throws Exception {
		final FTPActivity activity = startLoggedIn(false);
		Files.write(new File(activity.cacheDir, "up.txt").toPath(), "upload me".getBytes());
		activity.refreshClientList(activity.clientPath);

		dragToServer(activity, "up.txt");
		waitFor("the upload", () -> "Upload finished".equals(lastToast()));
		assertEquals("upload me", new String(Files.readAllBytes(new File(home, "up.txt").toPath())));
	}

	@Test
	public void uploadingAFolderMakesItOnTheServerAndReplacesItsFiles() throws Exception {
		final FTPActivity activity = startLoggedIn(false);
		File pack = new File(activity.cacheDir, "pack");
		pack.mkdir();
		Files.write(new File(pack, "p1.txt").toPath(), "one".getBytes());
		activity.refreshClientList(activity.clientPath);

		dragToServer(activity, "pack");
		activity.currentDialog.positiveButton.performClick();
		final File remote = new File(home, "pack/p1.txt");
		waitFor("the new folder in the server list", () -> listed(activity.serverGrid, "pack"));
		assertTrue(remote.exists());

		// a second drop onto the folder that now exists deletes its files and folders first
		Files.write(new File(home, "pack/old.txt").toPath(), "old".getBytes());
		new File(home, "pack/sub").mkdir();
		Files.write(new File(home, "pack/sub/x.txt").toPath(), "x".getBytes());
		dragToServer(activity, "pack");
		activity.currentDialog.positiveButton.performClick();
		assertFalse(new File(home, "pack/sub").exists());
		assertFalse(new File(home, "pack/old.txt").exists());
		waitFor("the files again", () -> "Upload finished".equals(lastToast()) && remote.exists());
	}

	@Test
	public void wrongPasswordAndMissingServerAreReported() throws Exception {
		final FTPActivity activity = start(false, "officetest", "wrong", port);
		waitFor("the logon failure", () -> "Login failed".equals(lastToast()));
		assertEquals(View.VISIBLE, activity.noConnectLayout.getVisibility());
		controller.pause().stop().destroy();

		java.net.ServerSocket free = new java.net.ServerSocket(0);
		int closedPort = free.getLocalPort();
		free.close();
		final FTPActivity missing = start(true, null, null, closedPort);
		waitFor("the connect failure", () -> missing.noConnectLayout.getVisibility() == View.VISIBLE);
		assertEquals("Login failed", lastToast());
	}
}
