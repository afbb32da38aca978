package com.belralin.everbox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belralin.LicenceTestSupport;
import com.belralin.docviewer.Constant;
import com.belralin.everbox.entity.ListItemData;
import com.pelreno.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubcloud.CloudServer;

/**
 * Shared set-up of the cloud box tests: the server's stand-in on 127.0.0.1, the servers' setting
 * everBox_url pointed at it, and the steps a user takes (log in, wait, click by text).
 */
public abstract class CloudBoxTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected CloudServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new CloudServer(tmp.newFolder("box"));
		app = RuntimeEnvironment.getApplication();
		// the device is on Wi-Fi, as Start's device is
		LicenceTestSupport.online();
		app.getSharedPreferences("servers", 0).edit().putString("everBox_url", server.url()).commit();
		// the device's storage card is mounted, with free space
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		// the program's statics start as in a new process (the box is a launcher entry of its own):
		// operate at zero, the storage at Constant's default /sdcard
		MainActivity.operate = 0;
		Constant.selectedPath = "/sdcard";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Logs in on the log-in screen and returns the screen it opens. */
	protected Intent logIn(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login1).performClick();
		return waitFor("MainActivity to start", () -> shadowOf(login).getNextStartedActivity());
	}

	/** Logs in and opens the box, waiting until it shows the given names. */
	protected MainActivity openBox(String user, String password, String... shown) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(user, password)).setup().get();
		waitShown(main, shown);
		return main;
	}

	/** The names that the box's grid (or list) shows, in order. */
	protected static List<String> shown(MainActivity main) {
		AdapterView<?> view = main.findViewById(R.id.gridview).getVisibility() == View.VISIBLE
				? main.findViewById(R.id.gridview) : main.findViewById(R.id.listview);
		List<String> names = new ArrayList<String>();
		if (main.findViewById(R.id.layout_nofile).getVisibility() == View.VISIBLE)
			return names;
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			names.add(((ListItemData) view.getAdapter().getItem(i)).fileName);
		return names;
	}

	protected static void waitShown(MainActivity main, String... names) {
		List<String> want = java.util.Arrays.asList(names);
		waitFor("the box to show " + want, () -> shown(main).equals(want) ? want : null);
	}

	/** A tap on the item of that name. */
	protected static void tap(MainActivity main, String name) {
		AdapterView<?> view = main.findViewById(R.id.gridview);
		int i = shown(main).indexOf(name);
		view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
	}

	/** A long press on the item of that name. */
	protected static void press(MainActivity main, String name) {
		AdapterView<?> view = main.findViewById(R.id.gridview);
		int i = shown(main).indexOf(name);
		view.getOnItemLongClickListener().onItemLongClick(view, view.getAdapter().getView(i, null, view), i, i);
	}

	protected static void waitToast(String text) {
		waitFor("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
	}

	/** Clicks the visible button of that text below root. */
	protected static void clickText(View root, String text) {
		View b = find(root, text);
		if (b == null)
			fail("no button " + text);
		b.performClick();
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof Button && text.contentEquals(((TextView) v).getText()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Runs the main looper until what() gives a value, for up to 10 s. */
	protected static <T> T waitFor(String what, Supplier<T> value) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T v = value.get();
			if (v != null)
				return v;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
		return null;
	}
}
