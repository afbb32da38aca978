package com.belralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.pelreno.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The bookmarks screen (job 7 of the start screen), on the bookmarks the viewer keeps. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

	File doc;
	BookmarkActivity activity;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		doc = new File(Environment.getExternalStorageDirectory(), "guide.doc");
		FileOutputStream out = new FileOutputStream(doc);
		out.write("guide".getBytes("UTF-8"));
		out.close();
		// as the viewer keeps them: the document type's list, a bookmark per page
		BookmarkActivity.bookmarks = new BookmarkManager();
		BookmarkActivity.bookmarks.switchType(1);
		BookmarkActivity.bookmarks.addBookmark(doc.getAbsolutePath(), "Intro", 0, 3, false, 100, 5, 6, 12);
		BookmarkActivity.bookmarks.addBookmark(doc.getAbsolutePath(), "Terms", 0, 7, false, 100, 0, 0, 12);
		BookmarkActivity.bookmarks.save();
		activity = Robolectric.buildActivity(BookmarkActivity.class, new Intent()).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A context menu entry chosen on a row, as the list's long press offers it. */
	void choose(int item, final int group, final int child) {
		final long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
				: ExpandableListView.getPackedPositionForChild(group, child);
		RoboMenuItem menuItem = new RoboMenuItem(item) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new ExpandableListView.ExpandableListContextMenuInfo(null, packed, 0);
			}
		};
		activity.onMenuItemSelected(0, menuItem);
		idle();
	}

	@Test
	public void listsAndOpensABookmark() {
		ExpandableListView list = activity.getExpandableListView();
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		activity.onChildClick(list, null, 0, 1, 1);
		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(doc.getAbsolutePath(), result.getStringExtra("bk_fileName"));
		assertEquals(7, result.getIntExtra("bk_pagenumber", 0));
		assertEquals("Terms", result.getStringExtra("bookmarkname"));
	}

	@Test
	public void renamesAndDeletes() {
		choose(2, 0, 0);
		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = (EditText) ((android.view.ViewGroup) rename.findViewById(R.id.ll_body)).getChildAt(0);
		assertEquals("Intro", name.getText().toString());
		name.setText("Start");
		rename.findViewById(R.id.btn_ok).performClick();
		idle();
		assertEquals("Start", BookmarkActivity.bookmarks.getBookmarkName(0, 0));

		choose(3, 0, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, BookmarkActivity.bookmarks.getBookmarkCount(0));

		// leaving the screen keeps what is left for the viewer
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		BookmarkManager stored = new BookmarkManager();
		stored.switchType(1);
		assertEquals(1, stored.getBookmarkCount(0));
		assertEquals("Start", stored.getBookmarkName(0, 0));
	}

	@Test
	public void clearingTheLastFileClosesTheScreen() {
		choose(4, 0, -1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, BookmarkActivity.bookmarks.getFileCount());
		assertTrue(activity.isFinishing());
	}
}
