package com.belralin.everbox.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.belralin.docviewer.HYFDocviewer;
import com.belralin.everbox.CloudBoxTest;
import com.belralin.everbox.entity.ListItemData;
import com.pelreno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

/** The download service with its screen: pause, resume with a Range request, open in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest extends CloudBoxTest {

	@Test
	public void pausesResumesWhereItStoppedAndOpensTheFile() throws Exception {
		byte[] data = new byte[96 * 1024];
		new Random(7).nextBytes(data);
		server.addUser("ann", "Ann", "pw");
		int id = server.addFile("ann", 0, "big.pdf", data);
		logIn("ann", "pw");
		server.setRate(48 * 1024);

		// what the box hands the service: the chosen files and the folder to save into
		ListItemData item = new ListItemData();
		item.fileName = "big.pdf";
		item.fileAbsolutePath = "/download/" + id + "/big.pdf";
		ArrayList<ListItemData> files = new ArrayList<ListItemData>();
		files.add(item);
		File folder = tmp.newFolder("downloads");
		Intent start = new Intent(app, DownloadService.class).putExtra("selectFiles", files)
				.putExtra("Loadfile", folder.getPath());
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, start).create()
				.startCommand(0, 1);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.get().onBind(start));

		// the user opens the download from its notification
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = waitFor("the notification", () -> shadowOf(nm).getNotification(0));
		Intent show = shadowOf(note.contentIntent).getSavedIntent();
		DownloadShow screen = Robolectric.buildActivity(DownloadShow.class, show).setup().get();
		Button action = screen.findViewById(R.id.btnAction);
		assertEquals("Pause", action.getText().toString());
		waitFor("some bytes", () -> Beandownload.loadsize > 0 ? true : null);
		action.performClick();
		waitFor("the pause", () -> "Continue".contentEquals(action.getText()) ? true : null);
		assertTrue(Beandownload.loadsize < data.length);

		action.performClick();
		waitFor("the end of the download", () -> shadowOf(nm).getNotification(0) == null ? true : null);
		action.performClick();
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(HYFDocviewer.class.getName(), open.getComponent().getClassName());
		File file = new File(folder, "big.pdf");
		assertEquals(file.getPath(), open.getStringExtra("filename"));
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
		boolean resumed = false;
		for (String r : server.requests())
			resumed |= r.matches("GET .*/download/" + id + "/big.pdf bytes=[1-9]\\d*-" + (data.length - 1));
		assertTrue(server.requests().toString(), resumed);
	}

	@Test
	public void opensOnAFinishedDownload() {
		Beandownload.state = 4;
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				Robolectric.buildService(DownloadService.class).create().get().onBind(null));
		DownloadShow screen = Robolectric.buildActivity(DownloadShow.class).setup().get();
		assertEquals("Open", ((Button) screen.findViewById(R.id.btnAction)).getText().toString());
		assertEquals("Close", ((Button) screen.findViewById(R.id.installButton)).getText().toString());
	}
}
