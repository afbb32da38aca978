package com.belralin.network;

import static com.belralin.network.NetTestUtil.lastToast;
import static com.belralin.network.NetTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * ListAllFiles against the Samba server that .ci/run starts on this machine: share "public" for
 * guests, share "private" for the user officetest (password office).
 */
@RunWith(RobolectricTestRunner.class)
public class SmbTest {
	private static final String USER_URL = "smb://officetest:office@127.0.0.1/";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final String name = "note" + System.nanoTime() + ".txt";
	private ActivityController<ListAllFiles> controller;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Constant.selectedPath = tmp.newFolder("sdcard").getAbsolutePath();
		put("public", "for everyone");
		put("private", "for officetest");
	}

	@After
	public void tearDown() throws Exception {
		if (controller != null)
			controller.pause().stop().destroy();
		new SmbFile(USER_URL + "public/" + name).delete();
		new SmbFile(USER_URL + "private/" + name).delete();
	}

	private void put(String share, String text) throws Exception {
		try (OutputStream out = new SmbFileOutputStream(new SmbFile(USER_URL + share + "/" + name))) {
			out.write(text.getBytes());
		}
	}

	/** The intent RemoteHostList sends for the chosen host. */
	private ListAllFiles start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListAllFiles.class);
		intent.putExtra("smb", "smb://guest:@127.0.0.1/");
		controller = Robolectric.buildActivity(ListAllFiles.class, intent).setup();
		return controller.get();
	}

	/** What an earlier logon with "log on automatically" checked leaves behind. */
	private static void saveLogon(String user, String password) {
		RuntimeEnvironment.getApplication().getSharedPreferences("loninInfo1", Context.MODE_PRIVATE).edit()
				.putString("127.0.0.1/", user + "/" + password + "/true").commit();
	}

	private static int position(ListAllFiles activity, String entry) {
		for (int i = 0; i < activity.fileAdapter.getCount(); i++) {
			if (((SmbFile) activity.fileAdapter.getItem(i)).getName().equals(entry))
				return i;
		}
		return -1;
	}

	private static void open(final ListAllFiles activity, final String entry) {
		waitFor(entry + " in the list", () -> position(activity, entry) >= 0);
		int pos = position(activity, entry);
		android.widget.GridView grid = (android.widget.GridView) activity.findViewById(com.pelreno.R.id.gv_file);
		grid.performItemClick(null, pos, pos);
	}

	private String openedText(final ListAllFiles activity) throws Exception {
		waitFor("the viewer", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(HYFDocviewer.class.getName(), opened.getComponent().getClassName());
		File file = new File(opened.getStringExtra("filename"));
		assertEquals(name, file.getName());
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void guestBrowsesAShareAndOpensAFile() throws Exception {
		ListAllFiles activity = start();
		open(activity, "public/");
		open(activity, name);
		assertEquals("for everyone", openedText(activity));
	}

	@Test
	public void userLogsOnAndOpensAFileOfTheirShare() throws Exception {
		saveLogon("officetest", "office");
		ListAllFiles activity = start();
		assertEquals("officetest", activity.nameEdit.getText().toString());
		activity.serverDialogBuilder.positiveButton.performClick();
		open(activity, "private/");
		open(activity, name);
		assertEquals("for officetest", openedText(activity));
	}

	@Test
	public void wrongPasswordIsReported() {
		saveLogon("officetest", "wrong");
		ListAllFiles activity = start();
		activity.serverDialogBuilder.positiveButton.performClick();
		waitFor("the refusal", () -> "Access denied.".equals(lastToast()));
		assertEquals(0, activity.fileAdapter.getCount());
	}
}
