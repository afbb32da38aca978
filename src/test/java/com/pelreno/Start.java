package com.pelreno;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.LicenceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in Robolectric as the host does (not a test; run it with
 * {@code mvn -q test -Dtest=Start}). Without options it starts the manifest's launcher Activity;
 * {@code -Dopen=FILE} delivers FILE as the system does when a user opens it with this program;
 * {@code -Dactivity=CLASS} starts another launcher entry of the manifest. It saves the screen as
 * target/start.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The host is a device with its storage card mounted at /sdcard, as the program expects.
		LicenceTestSupport.cardAtSdcard();
		// The program's servers are stand-ins on this machine; the "servers" settings point at
		// them; the device is on Wi-Fi.
		LicenceTestSupport.startServers();
		stubcloud.CloudServer cloud = new stubcloud.CloudServer(new File("target/start-cloud"));
		RuntimeEnvironment.getApplication().getSharedPreferences("servers", 0).edit()
				.putString("everBox_url", cloud.url()).commit();
		Intent intent;
		String open = System.getProperty("open");
		String wanted = System.getProperty("activity");
		if (open != null && !open.isEmpty()) {
			File file = new File(open).getAbsoluteFile();
			String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
			intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		}
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		String name = null;
		for (ResolveInfo info : found) {
			if (wanted == null || info.activityInfo.name.endsWith(wanted)) {
				name = info.activityInfo.name;
				break;
			}
		}
		if (name == null)
			throw new IllegalStateException("no activity of the manifest takes " + intent);
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		System.out.println("Starting " + name + " with " + intent);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// 5 s, then up to 30 s while a dialog (such as "Opening the file...") still shows
		for (int i = 0; i < 120; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			Thread.sleep(50);
			Dialog shown = ShadowDialog.getLatestDialog();
			if (i >= 20 && (shown == null || !shown.isShowing()))
				break;
		}
		View screen = activity.getWindow().getDecorView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen;
		int w = screen.getWidth() > 0 ? screen.getWidth() : 480, h = screen.getHeight() > 0 ? screen.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		if (root != screen) {
			// The dialog is drawn over the screen, dimmed, in the middle as the host shows it.
			canvas.drawColor(0x99000000);
			canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
			root.draw(canvas);
		}
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "")
				+ ", saved as " + png.getAbsolutePath() + ":");
		print(screen, "  ");
		if (root != screen) {
			System.out.println("  over it, a dialog:");
			print(root, "    ");
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + ((TextView) v).getText());
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				print(g.getChildAt(i), indent);
		}
	}
}
