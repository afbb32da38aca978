package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabHost;

import com.eg.android.sketch.DrawingView;
import com.eg.android.sketch.PENTYPE;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubprinter.RawPrinter;

/** Job 6: a watermark drawn on the watermark tab, printed over the pages, or left out. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Activity activity;
	RawPrinter printer;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		payForPrinting();
		printer = startPrinter(tmp, "127.0.0.1");
		setPrinterHosts(activity, "127.0.0.1:" + printer.queryPort());
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(),
				new Document(tmp.newFolder("pages"), 1), null).showPrintDialogWithPages(false, 1);
		idle();
	}

	@After
	public void tearDown() {
		printer.close();
		resetPayment();
	}

	void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	void stroke(View v, float x1, float y1, float x2, float y2) {
		touch(v, MotionEvent.ACTION_DOWN, x1, y1);
		touch(v, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(v, MotionEvent.ACTION_MOVE, x2, y2);
		touch(v, MotionEvent.ACTION_UP, x2, y2);
		idle();
	}

	/** Red dots on the first page of the job number job the printer received. */
	int redOfJob(int job) throws Exception {
		List<byte[]> jobs = jobsOf(printer.received());
		return redDots(rasterPages(jobs.get(job)).get(0));
	}

	@Test
	public void drawnWatermarkIsPrintedOrLeftOut() throws Exception {
		click("printer_setting_btn");
		((TabHost) view("tabhost_print")).setCurrentTab(2);
		DrawingView sketch = (DrawingView) view("wm_sketchView");
		assertTrue(waitFor(() -> sketch.mBitmap != null));

		// the pen is chosen when the sketch opens
		stroke(sketch, 20, 20, 60, 60);
		assertTrue(sketch.IsSketchDrawingModified());
		click("wm_tool_text");
		touch(sketch, MotionEvent.ACTION_DOWN, 30, 80);
		touch(sketch, MotionEvent.ACTION_UP, 30, 80);
		idle();
		assertEquals(View.VISIBLE, view("wm_LayoutTextInput").getVisibility());
		((EditText) view("wm_TextInput")).setText("DRAFT");
		click("wm_text_set");
		assertEquals(View.GONE, view("wm_LayoutTextInput").getVisibility());
		click("wm_tool_eraser");
		stroke(sketch, 20, 20, 40, 40);
		// fill and spray are tools of the drawing view; fill paints the empty canvas red
		sketch.setPaintType(PENTYPE.SPRAY);
		stroke(sketch, 50, 50, 50, 50);
		sketch.setPaintType(PENTYPE.FILL);
		stroke(sketch, 5, sketch.view_height - 5, 5, sketch.view_height - 5);
		assertTrue(waitFor(() -> sketch.mBitmap.getPixel(5, sketch.view_height - 5) == android.graphics.Color.RED));
		click("wm_ok");
		assertEquals(string("wm_save_succeed_print"), latestToast());

		printTo(printer);
		assertTrue(waitFor(() -> printer.jobs() == 1));
		assertTrue(redOfJob(0) > 0);

		// drawn for A4; on A5 the watermark tab asks whether to keep it: no
		click("printer_setting_btn");
		((Spinner) view("ps_paper_size_spinner")).setSelection(2);
		idle();
		((TabHost) view("tabhost_print")).setCurrentTab(2);
		assertTrue(waitFor(() -> view("use_wm_no") != null));
		click("use_wm_no");
		click("wm_ok");
		printTo(printer);
		assertTrue(waitFor(() -> printer.jobs() == 2));
		assertEquals(0, redOfJob(1));
	}
}
