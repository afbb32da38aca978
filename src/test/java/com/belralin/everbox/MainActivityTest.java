package com.belralin.everbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocScreenView;
import com.belralin.docviewer.HYFDocviewer;
import com.pelreno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** The cloud box's screen against the server's stand-in: listing, the file actions, download. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends CloudBoxTest {

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	/** Opens the tools popup, then one of its entries, then the row of that id in what it shows. */
	private static void tools(MainActivity main, int entry, int row) {
		main.findViewById(R.id.bottomlayout_tools).performClick();
		main.pop.getContentView().findViewById(entry).performClick();
		main.pop.getContentView().findViewById(row).performClick();
	}

	/** Picks an entry of the long-press menu, and confirms when asked. */
	private static void pick(int item, boolean confirm) {
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(item);
		if (confirm)
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void listsFoldersFirstThenFilesSortedAndFilteredByClass() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "c.pdf", bytes("c"));
		server.addFile("ann", 0, "a.xls", bytes("a"));
		server.addFile("ann", 0, "b.doc", bytes("b"));
		server.addFile("ann", 0, "notes.bin", bytes("n"));
		int reports = server.addFolder("ann", 0, "Reports");
		server.addFile("ann", reports, "d.txt", bytes("d"));
		MainActivity main = openBox("ann", "pw", "Reports", "a.xls", "b.doc", "c.pdf");

		tools(main, R.id.bottomlayout_sort, R.id.sort_by_time_layout);
		waitShown(main, "Reports", "c.pdf", "a.xls", "b.doc");
		tools(main, R.id.bottomlayout_sort, R.id.sort_by_type_layout);
		waitShown(main, "Reports", "b.doc", "a.xls", "c.pdf");
		tools(main, R.id.bottomlayout_filter, R.id.filter_excel_layout);
		waitShown(main, "a.xls");

		// back drops the filter, the sort stays
		main.findViewById(R.id.bottomlayout_normal_back).performClick();
		waitShown(main, "Reports", "b.doc", "a.xls", "c.pdf");
		tap(main, "Reports");
		waitShown(main, "d.txt");
	}

	@Test
	public void eachFilterChoiceFiltersTheWholeList() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "a.xls", bytes("a"));
		server.addFile("ann", 0, "b.doc", bytes("b"));
		MainActivity main = openBox("ann", "pw", "a.xls", "b.doc");
		tools(main, R.id.bottomlayout_filter, R.id.filter_excel_layout);
		waitShown(main, "a.xls");
		tools(main, R.id.bottomlayout_filter, R.id.filter_word_layout);
		waitShown(main, "b.doc");
	}

	@Test
	public void theFilterListenersSortChoiceSortsInsteadOfFiltering() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "c.pdf", bytes("c"));
		server.addFile("ann", 0, "a.xls", bytes("a"));
		server.addFile("ann", 0, "b.doc", bytes("b"));
		MainActivity main = openBox("ann", "pw", "a.xls", "b.doc", "c.pdf");
		main.findViewById(R.id.bottomlayout_tools).performClick();
		main.pop.getContentView().findViewById(R.id.bottomlayout_sort).performClick();
		new FilterClickListener(main).onClick(main.pop.getContentView().findViewById(R.id.sort_by_time_layout));
		waitShown(main, "c.pdf", "a.xls", "b.doc");
	}

	@Test
	public void backFromThePublicShareAfterAFolderClosesTheBox() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFolder("ann", 0, "Reports");
		MainActivity main = openBox("ann", "pw", "Reports");
		tap(main, "Reports");
		waitShown(main);
		main.findViewById(R.id.ll_cehua_menu_publicshare).performClick();
		main.findViewById(R.id.bottomlayout_normal_back).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void makesAFolder() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "a.doc", bytes("a"));
		MainActivity main = openBox("ann", "pw", "a.doc");
		// the code keeps this button hidden ("new: locked"); it still works when clicked
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.bottomlayout_new).performClick();
			((EditText) main.menuView.findViewById(R.id.edit_newdir_name)).setText("Plans");
			main.menuView.findViewById(R.id.btn_newdir).performClick();
			waitToast(i == 0 ? "The folder was made" : "A folder of this name already exists");
			// a made folder is followed by a new listing behind the "connecting" dialog; a user
			// waits for it (a reply that comes after the next click is read as that click's)
			waitShown(main, "Plans", "a.doc");
		}
	}

	@Test
	public void movesASelectedFileIntoAFolder() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFolder("ann", 0, "Reports");
		server.addFile("ann", 0, "a.doc", bytes("a"));
		MainActivity main = openBox("ann", "pw", "Reports", "a.doc");
		// select mode's button is hidden by the code too
		main.findViewById(R.id.bottomlayout_selectmore).performClick();
		tap(main, "a.doc");
		main.findViewById(R.id.bottomlayout_move).performClick();
		tap(main, "Reports");
		waitShown(main);
		main.findViewById(R.id.bottomlayout_past).performClick();
		waitToast("Moved");
		waitShown(main, "a.doc");
		main.findViewById(R.id.bottomlayout_normal_back).performClick();
		waitShown(main, "Reports");
	}

	@Test
	public void deletesAFileIntoTheRecycleBinAndRestoresIt() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "a.doc", bytes("a"));
		server.addFile("ann", 0, "b.doc", bytes("b"));
		MainActivity main = openBox("ann", "pw", "a.doc", "b.doc");
		press(main, "a.doc");
		pick(1, true);
		waitToast("Deleted");
		waitShown(main, "b.doc");

		main.findViewById(R.id.ll_cehua_menu_recycle).performClick();
		waitShown(main, "a.doc");
		press(main, "a.doc");
		pick(2, true);
		waitToast("Restored");
		waitShown(main);
		main.findViewById(R.id.ll_cehua_menu_myprivate).performClick();
		waitShown(main, "a.doc", "b.doc");
	}

	@Test
	public void sharesAFileAndStopsSharingIt() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "a.doc", bytes("a"));
		server.addFile("ann", 0, "b.doc", bytes("b"));
		MainActivity main = openBox("ann", "pw", "a.doc", "b.doc");
		press(main, "b.doc");
		pick(2, false);
		waitToast("Shared");
		main.findViewById(R.id.ll_cehua_menu_myshare).performClick();
		waitShown(main, "b.doc");

		press(main, "b.doc");
		pick(1, false);
		waitToast("No longer shared");
		waitShown(main);
	}

	@Test
	public void selectsAllAndClears() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "a.doc", bytes("a"));
		server.addFile("ann", 0, "b.doc", bytes("b"));
		MainActivity main = openBox("ann", "pw", "a.doc", "b.doc");
		main.findViewById(R.id.bottomlayout_selectmore).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.bottomlayout_allselect).getVisibility());
		main.findViewById(R.id.bottomlayout_allselect).performClick();
		assertArrayEquals(new Object[] { true, true }, main.adapter.mItemSelectedState.toArray());

		main.findViewById(R.id.bottomlayout_cancelselect).performClick();
		assertArrayEquals(new Object[] { false, false }, main.adapter.mItemSelectedState.toArray());
		assertEquals(View.GONE, main.findViewById(R.id.bottomlayout_allselect).getVisibility());
	}

	@Test
	public void downloadsAFileAndOpensItInTheViewer() throws Exception {
		server.addUser("ann", "Ann", "pw");
		server.addFile("ann", 0, "a.txt", bytes("hello box"));
		MainActivity main = openBox("ann", "pw", "a.txt");
		tap(main, "a.txt");
		// the first download tells where files go
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
		waitFor("the download to finish", () -> main.downLoadFilePath);
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

		ActivityController<HYFDocviewer> viewer = Robolectric.buildActivity(HYFDocviewer.class,
				shadowOf(main).getNextStartedActivity()).setup();
		try {
			DocScreenView screen = viewer.get().mscreenView;
			waitFor("the file's text", () -> screen.isLoadFileFinish
					&& screen.mContent.getAllTextInThePageForPDF(screen.mcurPageNumber).contains("hello box") ? true : null);
		} finally {
			viewer.pause().stop().destroy();
			Constant.g_isviewerrunning = false;
		}
	}
}
