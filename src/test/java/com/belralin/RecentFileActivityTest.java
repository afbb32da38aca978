package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;
import com.pelreno.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The start screen (jobs 1 to 3 of the start screen): recent files, opening them, removing them. */
@RunWith(RobolectricTestRunner.class)
public class RecentFileActivityTest {

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		Constant.selectedPath = null;
		LicenceTestSupport.resetLicence();
	}

	@After
	public void tearDown() {
		LicenceTestSupport.resetLicence();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The manifest's launcher Activity, started as the host starts it, past the register prompt (Cancel). */
	static Activity launch() throws Exception {
		LicenceTestSupport.online();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		String name = found.get(0).activityInfo.name;
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
		idle();
		LicenceTestSupport.click(LicenceTestSupport.waitForDialog(activity.getString(R.string.main_register)),
				activity.getString(R.string.cancel));
		return activity;
	}

	static File recentFile(String name) throws Exception {
		File file = new File(Constant.getRootdir(), name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(name.getBytes("UTF-8"));
		out.close();
		RecentFileStore store = new RecentFileStore();
		store.addRecentFile(file.getAbsolutePath(), 0);
		store.saveFiles();
		return file;
	}

	static int position(RecentFileActivity activity, String name) {
		for (int i = 0; i < activity.fileList.size(); i++)
			if (((RecentFileItem) activity.fileList.get(i)).name.equals(name))
				return i;
		throw new AssertionError(name + " is not in the recent list");
	}

	static void tap(RecentFileActivity activity, String name) {
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		int i = position(activity, name);
		gallery.getOnItemClickListener().onItemClick(gallery, null, i, i);
		idle();
	}

	@Test
	public void launcherShowsTheStartScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity activity = launch();
		assertTrue(activity instanceof RecentFileActivity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.LinearLayout_title02).getVisibility());
		assertNotNull(activity.findViewById(R.id.title_more));
		// without a storage card the screen says so instead of listing files
		assertNull(activity.findViewById(R.id.Gallery01));
		assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.sdcard_hangup)));
	}

	/** Whether a text view under root shows text. */
	static boolean shows(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return true;
		if (root instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
				if (shows(((android.view.ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}

	@Test
	public void firstStartListsTheHelpDocument() throws Exception {
		RecentFileActivity activity = (RecentFileActivity) launch();
		File help = new File(Constant.getRootdir(), activity.getString(R.string.exponent_normal_tv));
		assertTrue(help.length() > 0);
		assertEquals(1, activity.fileList.size());
		assertEquals(help.getName(), ((TextView) activity.findViewById(R.id.text)).getText().toString());
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		assertEquals(1, gallery.getAdapter().getCount());
	}

	@Test
	public void tapOpensTheFileWithItsScreen() throws Exception {
		File sheet = recentFile("budget.xls");
		File letter = recentFile("letter.doc");
		RecentFileActivity activity = (RecentFileActivity) launch();

		tap(activity, "budget.xls");
		Intent excel = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExcelEditActivity.class.getName(), excel.getComponent().getClassName());
		assertEquals(sheet.getAbsolutePath(), excel.getStringExtra("filename"));

		tap(activity, "letter.doc");
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(HYFDocviewer.class.getName(), viewer.getComponent().getClassName());
		assertEquals(letter.getAbsolutePath(), viewer.getStringExtra("filename"));
		assertTrue(viewer.getBooleanExtra("FromOffReader", false));
	}

	@Test
	public void longPressThenTapRemovesAnEntry() throws Exception {
		File sheet = recentFile("budget.xls");
		RecentFileActivity activity = (RecentFileActivity) launch();
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, 0, 0);
		assertTrue(activity.adapter.isEditMode());

		tap(activity, activity.getString(R.string.exponent_normal_tv));
		assertEquals(2, activity.fileList.size());

		tap(activity, "budget.xls");
		assertEquals(1, activity.fileList.size());
		assertTrue(shows(ShadowToast.getLatestToast().getView(), "budget.xls was removed from the list."));
		assertFalse(new RecentFileStore().getFileList(0).contains(sheet));
		assertTrue(sheet.exists());
	}

	@Test
	public void removingAnEntryLeavesItsNamesakeInAnotherFolder() throws Exception {
		File older = new File(Constant.getRootdir(), "old/budget.xls");
		older.getParentFile().mkdirs();
		new FileOutputStream(older).close();
		RecentFileStore store = new RecentFileStore();
		store.addRecentFile(older.getAbsolutePath(), 0);
		store.saveFiles();
		recentFile("budget.xls");
		RecentFileActivity activity = (RecentFileActivity) launch();
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, 0, 0);
		int first = position(activity, "budget.xls");
		RecentFileItem kept = (RecentFileItem) activity.fileList.get(first);
		int i = activity.fileList.size() - 1;
		while (!((RecentFileItem) activity.fileList.get(i)).name.equals("budget.xls"))
			i--;
		assertTrue(i != first);
		gallery.getOnItemClickListener().onItemClick(gallery, null, i, i);
		idle();
		assertEquals(kept.fullPath, ((RecentFileItem) activity.fileList.get(position(activity, "budget.xls"))).fullPath);
	}
}
