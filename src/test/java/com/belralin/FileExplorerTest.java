package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.powerpoint.PPTActivity;
import com.pelreno.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The file explorer (job 6 of the start screen): browse, open, filter, sort, views, delete, menu. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {

	/** The storage card, where the start screen opens the explorer (the program's Documents folder is on it). */
	File dir;
	HYFFileExploreGridList activity;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dir = Environment.getExternalStorageDirectory();
		ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
		LicenceTestSupport.resetLicence();
		Constant.isGridList = false;
		new File(dir, "sub").mkdirs();
		write("a.doc", "a Word document");
		write("b.xls", "xls");
		write("sub/c.txt", "text");
		explore();
	}

	@After
	public void tearDown() {
		LicenceTestSupport.resetLicence();
	}

	/** The start screen's Storage, then Internal storage: the explorer it starts. */
	void explore() throws InterruptedException {
		RecentFileActivity start = LicenceTestSupport.startScreenPastPrompt();
		start.findViewById(R.id.title_grid_list).performClick();
		start.popupWindow.getContentView().findViewById(R.id.open_sdcard).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		activity = Robolectric.buildActivity(HYFFileExploreGridList.class, intent).setup().get();
		idle();
	}

	void write(String name, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String names() {
		StringBuilder b = new StringBuilder();
		for (FileItem item : activity.fileItems)
			b.append(item.name).append(' ');
		return b.toString().trim();
	}

	void tap(int position) {
		ListView list = activity.findViewById(R.id.fileexplore_list);
		shadowOf(list).performItemClick(position);
		idle();
	}

	int indexOf(String name) {
		for (int i = 0; i < activity.fileItems.size(); i++)
			if (activity.fileItems.get(i).name.equals(name))
				return i;
		throw new AssertionError(name + " not listed: " + names());
	}

	void longPressAndChoose(String name, int menuItem) {
		ListView list = activity.findViewById(R.id.fileexplore_list);
		int i = indexOf(name);
		list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(menuItem);
		idle();
	}

	@Test
	public void browsesOpensAndGoesBack() {
		assertEquals("Documents sub a.doc b.xls", names());
		tap(indexOf("sub"));
		assertEquals("c.txt", names());
		tap(0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(HYFDocviewer.class.getName(), opened.getComponent().getClassName());
		assertEquals(new File(dir, "sub/c.txt").getAbsolutePath(), opened.getStringExtra("filename"));
		assertTrue(opened.getBooleanExtra("FromOffReader", false));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertEquals("Documents sub a.doc b.xls", names());
	}

	@Test
	public void backAtTheCardRootClosesTheExplorer() throws Exception {
		LicenceTestSupport.cardAtSdcard();
		explore();
		assertTrue(names().contains("Documents"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void opensEachTypeWithItsEditor() throws Exception {
		write("d.ppt", "ppt");
		activity.onResume();
		tap(indexOf("d.ppt"));
		assertEquals(PPTActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tap(indexOf("b.xls"));
		Intent excel = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.belralin.excel.ExcelEditActivity", excel.getComponent().getClassName());
		assertEquals(new File(dir, "b.xls").getAbsolutePath(), excel.getStringExtra("filename"));
	}

	@Test
	public void filtersAndSorts() {
		activity.findViewById(R.id.title_filter_doc).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.filter_word_layout).performClick();
		idle();
		assertEquals("Documents sub a.doc", names());
		activity.findViewById(R.id.title_filter_doc).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.filter_all_layout).performClick();
		activity.findViewById(R.id.title_sort_doc).performClick();
		activity.popupWindow.getContentView().findViewById(R.id.sort_by_size_layout).performClick();
		idle();
		assertEquals("Documents sub b.xls a.doc", names());
	}

	@Test
	public void switchesBetweenListAndGrid() {
		activity.findViewById(R.id.title_grid_list).performClick();
		idle();
		GridView grid = activity.findViewById(R.id.fileexplore_grid);
		assertEquals(4, grid.getAdapter().getCount());
		assertTrue(Constant.isGridList);
	}

	@Test
	public void deletesTheSelectedFiles() {
		activity.findViewById(R.id.title_delete).performClick();
		tap(indexOf("a.doc"));
		tap(indexOf("b.xls"));
		activity.findViewById(R.id.title_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_ok).performClick();
		idle();
		assertFalse(new File(dir, "a.doc").exists());
		assertFalse(new File(dir, "b.xls").exists());
		assertTrue(new File(dir, "sub").exists());
	}

	@Test
	public void longPressMenuMarksRenamesAndShowsDetails() {
		String path = new File(dir, "a.doc").getAbsolutePath();
		longPressAndChoose("a.doc", 3);
		assertTrue(Constant.importantfile.strImportantFile.contains(path));
		longPressAndChoose("a.doc", 4);
		assertFalse(Constant.importantfile.strImportantFile.contains(path));

		longPressAndChoose("a.doc", 0);
		TextView size = ShadowDialog.getLatestDialog().findViewById(R.id.attrvalue_filesize);
		assertEquals("15Bytes", size.getText().toString());

		longPressAndChoose("a.doc", 2);
		Dialog rename = ShadowDialog.getLatestDialog();
		assertTrue(RecentFileActivityTest.shows(rename.getWindow().getDecorView(), "Rename"));
		EditText name = rename.findViewById(R.id.leirename_content);
		assertEquals("a", name.getText().toString());
		name.setText("report");
		rename.findViewById(R.id.btn_ok).performClick();
		idle();
		assertTrue(new File(dir, "report.doc").exists());
		assertEquals("Documents sub b.xls report.doc", names());
	}

	@Test
	public void theViewersBackOpensTheDocumentsFolder() throws Exception {
		write("Documents/e.doc", "e");
		// the viewer's Back starts the explorer with no folder
		activity = Robolectric.buildActivity(HYFFileExploreGridList.class, new Intent()).setup().get();
		idle();
		assertTrue(names().startsWith("e.doc"));
	}

	@Test
	public void withoutTheCardTellsSoAndCloses() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ActivityController<HYFFileExploreGridList> explorer =
				Robolectric.buildActivity(HYFFileExploreGridList.class, new Intent()).setup();
		idle();
		assertEquals("No SD card.", ShadowToast.getTextOfLatestToast());
		assertTrue(explorer.get().isFinishing());
		explorer.destroy();
	}

	@Test
	public void renamesAFileWithoutAnExtension() throws Exception {
		write("memo_txt", "plain");
		activity.onResume();
		longPressAndChoose("memo_txt", 2);
		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = rename.findViewById(R.id.leirename_content);
		assertEquals("memo_txt", name.getText().toString());
		name.setText("notes_txt");
		rename.findViewById(R.id.btn_ok).performClick();
		idle();
		assertEquals("Documents sub a.doc b.xls notes_txt", names());
	}

	@Test
	public void aThumbnailOfTheFolderLeftBehindIsDropped() throws Exception {
		File many = new File(dir, "many"), few = new File(dir, "few");
		many.mkdirs();
		few.mkdirs();
		Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		for (File f : new File[] { new File(many, "a.png"), new File(many, "b.png"), new File(many, "c.png"),
				new File(few, "d.png") }) {
			FileOutputStream out = new FileOutputStream(f);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		ThumbnailGrid grid = new ThumbnailGrid(activity, new ListView(activity));
		grid.changeFolder(many.getPath());
		ThumbnailLoader loader = new ThumbnailLoader(grid, new File(many, "c.png").getPath(), 36, 2,
				new ImageView(activity));
		grid.changeFolder(few.getPath());
		loader.run();
		assertEquals(1, grid.thumbnails.length);
		assertEquals(null, grid.thumbnails[0]);
	}
}
