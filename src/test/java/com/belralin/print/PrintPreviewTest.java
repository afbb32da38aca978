package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.eg.android.RotatableSeekBar.RotatableSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Job 2: the print preview, paged with next, previous and the seek bar. */
@RunWith(RobolectricTestRunner.class)
public class PrintPreviewTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Activity activity;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		payForPrinting();
		Document document = new Document(tmp.newFolder("pages"), 3);
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(), document, null)
				.showPrintDialogWithPages(false, 3);
		idle();
		click("print_preview");
		assertTrue(waitFor(() -> PrintPreviewDialog.dialog != null && PrintPreviewDialog.dialog.isShowing()
				&& ((ImageView) view("preview_image")).getDrawable() != null));
	}

	@After
	public void tearDown() {
		resetPayment();
	}

	int page() {
		return PrintSetting.printEngine.getCurrentPage();
	}

	@Test
	public void pagesThroughTheSheets() {
		// the first sheet, an A4 page at preview resolution
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) view("preview_image")).getDrawable();
		assertEquals(827, shown.getBitmap().getWidth());
		assertEquals(1169, shown.getBitmap().getHeight());
		assertEquals(1, page());

		click("preview_previous");
		assertEquals(string("first_page_print"), latestToast());

		click("preview_next");
		assertTrue(waitFor(() -> page() == 2));
		RotatableSeekBar seek = (RotatableSeekBar) view("vSeekBar_widget");
		assertEquals(1, seek.getProgress());

		click("preview_previous");
		assertTrue(waitFor(() -> page() == 1));
		assertEquals(0, seek.getProgress());

		// dragging the bar to its end shows the last sheet
		long t = SystemClock.uptimeMillis();
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 1, 0));
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 100000, 0));
		assertTrue(waitFor(() -> page() == 3));
		click("preview_next");
		assertEquals(string("last_page_print"), latestToast());

		click("preview_close");
		assertFalse(PrintPreviewDialog.dialog.isShowing());
		assertTrue(PrintSetting.printEngine.stopped);
	}

	@Test
	public void draggingTheBarMovesItsThumb() {
		RotatableSeekBar seek = (RotatableSeekBar) view("vSeekBar_widget");
		ShapeDrawable thumb = new ShapeDrawable();
		thumb.setIntrinsicWidth(10);
		thumb.setIntrinsicHeight(10);
		seek.setThumb(thumb);
		long t = SystemClock.uptimeMillis();
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100000, 0));
		// at the bar's end, along the bar
		assertEquals(seek.getHeight() - seek.getPaddingTop() - seek.getPaddingBottom() - 10, thumb.getBounds().left);
	}
}
