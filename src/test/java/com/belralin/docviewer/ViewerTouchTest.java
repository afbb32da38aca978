package com.belralin.docviewer;

import static com.belralin.docviewer.ViewerJobsTest.pdf;
import static com.belralin.docviewer.ViewerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Touch gestures on the page view, made of the MotionEvents a finger makes. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTouchTest {
	private ActivityController<HYFDocviewer> controller;
	private HYFDocviewer viewer;
	private long time;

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

	HYFDocviewer open(File file) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		intent.putExtra("FromOffReader", true);
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		viewer = controller.get();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && !viewer.mscreenView.misRendering);
		shown();
		time = android.os.SystemClock.uptimeMillis();
		return viewer;
	}

	/** One finger: down, moves and up, ms apart; a fast one flings. */
	void stroke(float x0, float y0, float x1, float y1, int steps, long ms) {
		View v = viewer.mscreenView;
		long down = time;
		send(v, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= steps; i++)
			send(v, MotionEvent.obtain(down, down + ms * i, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
		send(v, MotionEvent.obtain(down, down + ms * steps, MotionEvent.ACTION_UP, x1, y1, 0));
		time = down + ms * steps + 1000;
	}

	/** The event, then the frame the screen shows after it. */
	void send(View v, MotionEvent e) {
		v.dispatchTouchEvent(e);
		e.recycle();
		frame();
	}

	/** Frames drawn until the page is on the screen, fitted to it. */
	void shown() throws InterruptedException {
		DocScreenView v = viewer.mscreenView;
		for (int i = 0; i < 100; i++) {
			frame();
			if (v.mContent.mpagePicture.m_pagepic != null && !v.mpagePictures.isRendering() && v.mlayoutType == 0)
				break;
			Thread.sleep(50);
		}
	}

	void frame() {
		View root = viewer.getWindow().getDecorView();
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Two fingers, at a given distance apart around (cx, cy), each on the x axis. */
	static MotionEvent two(long down, long at, int action, float cx, float cy, float apart) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = cx + (i == 0 ? -apart / 2 : apart / 2);
			coords[i].y = cy;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, at, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void flingUpScrollsOnToLaterPages() throws Exception {
		open(pdf("Fling.pdf", 6, null));
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
		// A quick stroke up the middle of the page.
		stroke(160, 400, 160, 100, 3, 10);
		waitFor(() -> !viewer.isFlingView() && viewer.mscreenView.mcurPageNumber > 1);
		assertTrue("page " + viewer.mscreenView.mcurPageNumber, viewer.mscreenView.mcurPageNumber > 1);
	}

	@Test
	public void slowSwipesMoveThePagesUnderTheFinger() throws Exception {
		open(pdf("Swipe.pdf", 4, null));
		// Slow strokes up: no fling, the page follows the finger.
		for (int i = 0; i < 3; i++)
			stroke(160, 420, 160, 60, 12, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("page " + viewer.mscreenView.mcurPageNumber, viewer.mscreenView.mcurPageNumber > 1);
		int page = viewer.mscreenView.mcurPageNumber;
		for (int i = 0; i < 3; i++)
			stroke(160, 60, 160, 420, 12, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("page " + viewer.mscreenView.mcurPageNumber, viewer.mscreenView.mcurPageNumber < page);
	}

	@Test
	public void pinchZoomsInAroundTheFingers() throws Exception {
		open(pdf("Pinch.pdf", 2, null));
		int start = Constant.mzoomContinue;
		View v = viewer.mscreenView;
		long down = time;
		send(v, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 110, 200, 0));
		send(v, two(down, down + 100, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 200, 100));
		for (int i = 1; i <= 5; i++)
			send(v, two(down, down + 100 + 100 * i, MotionEvent.ACTION_MOVE, 160, 200, 100 + 10 * i));
		send(v, two(down, down + 700, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 200, 150));
		send(v, MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_UP, 85, 200, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The fingers went from 100 to 150 apart: half as large again.
		assertEquals(start * 3 / 2, Constant.mzoomContinue);
		assertEquals(start * 3 / 2, viewer.mscreenView.mzoomValue);
	}

	@Test
	public void doubleTapGoesFullScreenAndBack() throws Exception {
		open(pdf("Tap.pdf", 2, null));
		View v = viewer.mscreenView;
		for (int round = 0; round < 2; round++) {
			long t = time;
			send(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
			send(v, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 160, 200, 0));
			send(v, MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 160, 200, 0));
			send(v, MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 160, 200, 0));
			shadowOf(Looper.getMainLooper()).idle();
			time = t + 2000;
			assertEquals(round == 0, viewer.mscreenView.misFullscreen);
		}
	}

	@Test
	public void mapViewShowsThePageAndATapOnItMovesTheView() throws Exception {
		open(pdf("Map.pdf", 3, null));
		viewer.showOnScreenControls();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.mtoolBar.mThumbnail.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DocumentMapView map = viewer.mscreenView.mmapView;
		assertTrue(map.isExist());
		assertEquals(View.VISIBLE, map.getVisibility());
		assertTrue(viewer.mscreenView.misMapview);
		// Zoomed in, the page is taller than the screen; a tap low on the map shows the page's foot.
		viewer.mzoomContr.zoomInButton.performClick();
		shown();
		int top = viewer.mscreenView.getPictureOff().y;
		long t = time;
		send(map.mView, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.mapWidth / 2, map.mapHeight - 4, 0));
		send(map.mView, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.mapWidth / 2, map.mapHeight - 4, 0));
		assertTrue(viewer.mscreenView.getPictureOff().y + " < " + top, viewer.mscreenView.getPictureOff().y < top);
	}

	/** A PDF page full of lines of large text. */
	static File textPdf(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument();
		org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
		doc.addPage(page);
		org.apache.pdfbox.pdmodel.PDPageContentStream cs = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page);
		cs.beginText();
		cs.setFont(new org.apache.pdfbox.pdmodel.font.PDType1Font(org.apache.pdfbox.pdmodel.font.Standard14Fonts.FontName.HELVETICA), 40);
		cs.newLineAtOffset(20, 740);
		for (int i = 1; i <= 15; i++) {
			cs.showText("alpha beta gamma delta");
			cs.newLineAtOffset(0, -48);
		}
		cs.endText();
		cs.close();
		doc.save(file);
		doc.close();
		return file;
	}

	@Test
	public void longPressSelectsTextAndItsMenuCopiesIt() throws Exception {
		open(textPdf("Words.pdf"));
		View v = viewer.mscreenView;
		long t = time;
		// Held on the middle of a line of text.
		send(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 160, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
		send(v, MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 160, 160, 0));
		assertTrue(viewer.mscreenView.misSelectMode);
		String selected = viewer.mscreenView.copySelectedText();
		assertTrue(selected, selected.matches("(?s).*(alpha|beta|gamma|delta).*"));

		// Dragging the selection's end handle offers the menu; its long click opens it: Copy.
		android.graphics.RectF end = viewer.mscreenView.rectCursorR;
		stroke(end.centerX(), end.centerY(), end.centerX() + 20, end.centerY() + 20, 4, 50);
		selected = viewer.mscreenView.copySelectedText();
		v.performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.widget.ListView items = ((android.app.AlertDialog) menu).getListView();
		items.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		android.content.ClipboardManager clip = (android.content.ClipboardManager) viewer.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		assertEquals(selected, clip.getText().toString());
	}

	@Test
	public void turningTheDeviceLaysThePageOutAcross() throws Exception {
		open(pdf("Turn.pdf", 3, null));
		HYFDocviewer before = viewer;
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// The viewer handles the turn itself: the same screen keeps the document open.
		assertSame(before, controller.get());
		shown();
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertTrue(viewer.mscreenView.getWidth() + "x" + viewer.mscreenView.getHeight(), viewer.mscreenView.getWidth() > viewer.mscreenView.getHeight());
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
		assertTrue(viewer.mscreenView.mContent.mpagePicture.m_pagepic != null);
	}
}
