package com.belralin.docviewer;

import static com.belralin.docviewer.ViewerJobsTest.button;
import static com.belralin.docviewer.ViewerJobsTest.goToPage;
import static com.belralin.docviewer.ViewerJobsTest.id;
import static com.belralin.docviewer.ViewerJobsTest.pdf;
import static com.belralin.docviewer.ViewerJobsTest.toolsMenu;
import static com.belralin.docviewer.ViewerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The viewer's bookmark list: a long press on a bookmark renames or deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ViewerBookmarkEditTest {
	private ActivityController<HYFDocviewer> controller;

	@Before
	public void mountCard() {
		ViewerJobsTest.useTestCard();
	}

	@After
	public void tearDown() {
		try {
			if (controller != null)
				controller.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
		}
	}

	static int group(File file) {
		for (int g = 0; g < HYFDocviewer.mbookmark.getFileCount(); g++)
			if (file.getAbsolutePath().equals(HYFDocviewer.mbookmark.getFilePath(g)))
				return g;
		return -1;
	}

	/** Opens the bookmark list, long-presses the group's first bookmark and picks a menu entry. */
	static void bookmarkMenu(HYFDocviewer viewer, int group, int entry) {
		toolsMenu(viewer, "view_tool_rmark");
		ExpandableListView list = viewer.elv;
		list.expandGroup(group);
		shadowOf(Looper.getMainLooper()).idle();
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
		list.getChildAt(flat - list.getFirstVisiblePosition()).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bookmarkIsRenamedThenDeletedFromTheList() throws Exception {
		File file = pdf("Edited.pdf", 3, null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		intent.putExtra("FromOffReader", true);
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		HYFDocviewer viewer = controller.get();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		goToPage(viewer, 2);
		toolsMenu(viewer, "view_tool_amark");
		Dialog add = ShadowDialog.getLatestDialog();
		((EditText) add.findViewById(id("rename_content"))).setText("Draft");
		button(add.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int group = group(file);
		assertEquals("Draft", HYFDocviewer.mbookmark.getBookmarkName(group, 0));

		// Rename (the menu's first entry): the name typed replaces the old one.
		bookmarkMenu(viewer, group, 0);
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(id("rename_content"))).setText("Final");
		button(rename.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Final", HYFDocviewer.mbookmark.getBookmarkName(group, 0));
		assertEquals(2, HYFDocviewer.mbookmark.getPageNumber(group, 0));

		// Delete (the second entry), confirmed: the file's only bookmark goes, and the file with it.
		viewer.outlineDialog.dismiss();
		bookmarkMenu(viewer, group, 1);
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(group(file) < 0);
	}
}
