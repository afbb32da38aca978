package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;
import com.pelreno.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Search (job 4 of the start screen): the title's search bar, the search screen, its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchFileTest {

	File root;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Constant.selectedPath = null;
		LicenceTestSupport.resetLicence();
		root = new File(Constant.getRootdir());
		new File(root, "old").mkdirs();
		write("Report.doc");
		write("notes.txt");
		write("old/report2.xls");
		write("old/report.bin");
	}

	@After
	public void tearDown() {
		LicenceTestSupport.resetLicence();
	}

	void write(String name) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(root, name));
		out.write(name.getBytes("UTF-8"));
		out.close();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The start screen's search bar, then the search screen it starts, waiting (at most 10 s) for its end. */
	static SearchFile_Activity search(String text) throws Exception {
		RecentFileActivity start = LicenceTestSupport.startScreenPastPrompt();
		start.findViewById(R.id.title_search).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, start.findViewById(R.id.LinearLayout_title02).getVisibility());
		((EditText) start.findViewById(R.id.et_title_click_content)).setText(text);
		start.findViewById(R.id.iv_title_click_search).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		SearchFile_Activity activity = Robolectric.buildActivity(SearchFile_Activity.class, intent).setup().get();
		for (int i = 0; i < 100 && activity.searching; i++) {
			Thread.sleep(100);
			idle();
		}
		idle();
		return activity;
	}

	static List<String> names(List files) {
		List<String> names = new ArrayList<String>();
		for (Object f : files)
			names.add(((File) f).getName());
		Collections.sort(names);
		return names;
	}

	@Test
	public void findsDocumentsByNameInSubfolders() throws Exception {
		SearchFile_Activity activity = search("report");
		assertEquals("[Report.doc, report2.xls]", names(activity.results).toString());
		ListView list = activity.findViewById(R.id.lv_searchFile);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Found 2 matching files",
				((TextView) activity.findViewById(R.id.search_file_number)).getText().toString());

		int xls = ((File) activity.results.get(0)).getName().endsWith(".xls") ? 0 : 1;
		shadowOf(list).performItemClick(xls);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExcelEditActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(new File(root, "old/report2.xls").getAbsolutePath(), opened.getStringExtra("filename"));
		shadowOf(list).performItemClick(1 - xls);
		assertEquals(HYFDocviewer.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nothingFoundSaysSo() throws Exception {
		SearchFile_Activity activity = search("budget");
		assertTrue(activity.results.isEmpty());
		assertEquals(activity.getString(R.string.toast_search_fail),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosesTheFolderToSearch() throws Exception {
		SearchFile_Activity activity = search("report");
		activity.findViewById(R.id.btn_choose_fileDIR).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView dirs = dialog.findViewById(R.id.lv_searchDIR);
		assertEquals(1, dirs.getAdapter().getCount());
		dialog.findViewById(R.id.btn_searchDIR_enter).performClick();
		assertEquals(root.getAbsolutePath(), ((EditText) activity.findViewById(R.id.et_dirPath)).getText().toString());

		((EditText) activity.findViewById(R.id.et_dirPath)).setText(new File(root, "old").getAbsolutePath());
		activity.findViewById(R.id.imageBtn_searchFile).performClick();
		for (int i = 0; i < 100 && activity.searching; i++) {
			Thread.sleep(100);
			idle();
		}
		idle();
		assertEquals("[report2.xls]", names(activity.results).toString());
	}
}
