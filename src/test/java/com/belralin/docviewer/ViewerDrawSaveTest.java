package com.belralin.docviewer;

import static com.belralin.docviewer.ViewerJobsTest.id;
import static com.belralin.docviewer.ViewerJobsTest.pdf;
import static com.belralin.docviewer.ViewerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.belralin.ColorPickerView;
import com.belralin.LicenceTestSupport;
import com.belralin.MyApplication;
import com.belralin.RegistrationDialog;
import com.belralin.ScreenShot;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The viewer's free-draw notes, saving and converting, and the page screenshot. */
@RunWith(RobolectricTestRunner.class)
public class ViewerDrawSaveTest {
	private ActivityController<HYFDocviewer> controller;

	@Before
	public void setUp() {
		ViewerJobsTest.useTestCard();
		unregistered();
	}

	/** The program's start state: unregistered, nothing bought. */
	static void unregistered() {
		LicenceTestSupport.prefs("psw_info").edit().clear().commit();
		LicenceTestSupport.resetLicence();
		ScreenShot.screenShotEnabled = false;
	}

	@After
	public void tearDown() {
		try {
			if (controller != null) {
				HYFDocviewer viewer = controller.get();
				// The free-draw surface's drawing threads run until the file is closed.
				if (viewer.mscreenView != null && viewer.mscreenView.mfingerPaint != null)
					viewer.mscreenView.mfingerPaint.ifOpenFile = false;
				FingerPaint.bDraw = false;
				controller.pause().stop().destroy();
				controller = null;
			}
		} finally {
			Constant.g_isviewerrunning = false;
			unregistered();
		}
	}

	/** What ActivationHandler writes when the activation server reports the screenshot bought. */
	static void paidWithScreenshot() {
		LicenceTestSupport.payAsActivationDoes("screenshot");
	}

	HYFDocviewer open(File file) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		intent.putExtra("FromOffReader", true);
		if (file.getName().endsWith(".png"))
			intent.putExtra("imagePath", file.getAbsolutePath());
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		final HYFDocviewer viewer = controller.get();
		// Until the first page is on the screen.
		waitFor(() -> viewer.mscreenView.m_Bitmap != null
				|| viewer.mscreenView.isLoadFileFinish && viewer.mscreenView.mContent.canMove());
		return viewer;
	}

	static void tap(HYFDocviewer viewer, String name) {
		viewer.drawLayout.findViewById(id(name)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void menu(HYFDocviewer viewer, String title, String entry) {
		viewer.findViewById(id(title)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id(entry)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drawn across the page from (x0, y0) to (x1, y1), in screen pixels. */
	static void stroke(HYFDocviewer viewer, float x0, float y0, float x1, float y1) {
		View paper = viewer.mscreenView.mfingerPaint;
		long t = SystemClock.uptimeMillis();
		paper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
			paper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		paper.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(HYFDocviewer viewer, String name) {
		return ((android.widget.TextView) viewer.drawLayout.findViewById(id(name))).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void freeDrawNotesWithColourWidthAndUndoAreSavedIntoThePdf() throws Exception {
		File file = pdf("Notes.pdf", 2, null);
		final HYFDocviewer viewer = open(file);
		tap(viewer, "cer_btn_edit");
		assertTrue(viewer.mscreenView.ISSAVEBLOCK);
		FingerPaint paper = viewer.mscreenView.mfingerPaint;

		// Colour from the picker, width and transparency from their sliders.
		tap(viewer, "cer_scrawl_colour");
		ColorPickerView colours = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorPickerView.class);
		long t = SystemClock.uptimeMillis();
		int cell = colours.getWidth() / 8;
		// Third cell of the first row.
		colours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell * 2.5f, cell / 2f, 0));
		colours.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, cell * 2.5f, cell / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
		int colour = paper.getPaintColour();
		assertTrue(Integer.toHexString(colour), colour != 0xFFFF0000);
		tap(viewer, "cer_scrawl_thickLine");
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(30);
		ShadowDialog.getLatestDialog().dismiss();
		assertEquals(6, paper.getPaintStrokeWidth());
		tap(viewer, "cer_scrawl_brush");
		assertEquals(View.VISIBLE, viewer.drawLayout.findViewById(id("cer_scrawl_transparency")).getVisibility());
		tap(viewer, "cer_scrawl_transparency");
		android.app.AlertDialog alpha = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		SeekBar bar = find(alpha.getWindow().getDecorView(), SeekBar.class);
		bar.setProgress(128);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		alpha.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		tap(viewer, "cer_scrawl_pen");
		assertEquals(1, viewer.mscreenView.scraw_mode);

		// Three strokes; one undone, redone, undone again: two stay.
		stroke(viewer, 40, 60, 200, 90);
		stroke(viewer, 40, 120, 200, 150);
		stroke(viewer, 40, 180, 200, 210);
		assertEquals("(3)", text(viewer, "cer_btn_repeal_num"));
		tap(viewer, "cer_linearLayout_repeal");
		assertEquals("(2)", text(viewer, "cer_btn_repeal_num"));
		assertEquals("(1)", text(viewer, "cer_btn_repeat_num"));
		tap(viewer, "cer_linearLayout_repeat");
		assertEquals("(3)", text(viewer, "cer_btn_repeal_num"));
		tap(viewer, "cer_linearLayout_repeal");

		// Back to reading, then Back: the notes are saved as a new PDF.
		tap(viewer, "cer_btn_view");
		viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		Dialog changed = ShadowDialog.getLatestDialog();
		ViewerJobsTest.button(changed.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog saveAs = ShadowDialog.getLatestDialog();
		ListView folders = saveAs.findViewById(id("lv_save_as_screen_shot"));
		folders.performItemClick(null, 0, 0);
		((EditText) saveAs.findViewById(id("et_save_as_screen_shot_name"))).setText("Notes-signed.pdf");
		saveAs.findViewById(id("btn1")).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "Notes-signed.pdf");
		waitFor(() -> saved.exists() && !viewer.progressDialog.isShowing());
		assertTrue(saved.exists());

		// Reopened, the page holds the two ink notes in the chosen colour, width and transparency.
		PDDocument doc = Loader.loadPDF(saved);
		List<PDAnnotation> notes = doc.getPage(0).getAnnotations();
		assertEquals(2, notes.size());
		PDAnnotationInk ink = (PDAnnotationInk) notes.get(0);
		float[] rgb = ink.getColor().getComponents();
		assertEquals(((colour >> 16) & 0xff) / 255f, rgb[0], 0.01f);
		assertEquals(((colour >> 8) & 0xff) / 255f, rgb[1], 0.01f);
		assertEquals((colour & 0xff) / 255f, rgb[2], 0.01f);
		assertEquals(6f, ink.getBorderStyle().getWidth(), 0.01f);
		assertEquals(128 / 255f, ink.getConstantOpacity(), 0.01f);
		// Drawn where the finger went: the rendered page is no longer blank there.
		java.awt.image.BufferedImage page = new PDFRenderer(doc).renderImage(0);
		float[][] path = ink.getInkList();
		int k = path[0].length / 4 * 2;
		int x = Math.round(path[0][k]);
		int y = Math.round(page.getHeight() - path[0][k + 1]);
		assertTrue(Integer.toHexString(page.getRGB(x, y)), (page.getRGB(x, y) & 0xffffff) != 0xffffff);
		doc.close();
	}

	@Test
	public void clearRemovesTheNotesOfTheDocument() throws Exception {
		File file = pdf("Cleared.pdf", 1, null);
		final HYFDocviewer viewer = open(file);
		tap(viewer, "cer_btn_edit");
		stroke(viewer, 40, 60, 200, 90);
		assertEquals("(1)", text(viewer, "cer_btn_repeal_num"));
		// The bar keeps Clear hidden while drawing (as the code has it); it drops every note.
		tap(viewer, "cer_scrawl_clear");
		assertEquals("(0)", text(viewer, "cer_btn_repeal_num"));
		assertEquals(0, viewer.mscreenView.getDocumentFreeDrawSize());
		assertEquals(0, viewer.mscreenView.mdocumentfreed.getPDFEditAnnotinkSize());
	}

	@Test
	public void aCircleDrawnOnThePageIsKeptAsANote() throws Exception {
		File file = pdf("Circled.pdf", 1, null);
		final HYFDocviewer viewer = open(file);
		tap(viewer, "cer_btn_edit");
		// A circle, ending where the finger went down.
		View paper = viewer.mscreenView.mfingerPaint;
		long t = SystemClock.uptimeMillis();
		paper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
		for (int i = 1; i <= 12; i++)
			paper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					(float) (120 + 80 * Math.cos(Math.PI * i / 6)), (float) (100 + 40 * Math.sin(Math.PI * i / 6)), 0));
		paper.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, 200, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("(1)", text(viewer, "cer_btn_repeal_num"));
		assertEquals(1, viewer.mscreenView.mdocumentfreed.getPDFEditAnnotinkSize());
	}

	@Test
	public void backWithUnsavedNotesAsksAndKeepsTheViewerOpen() throws Exception {
		File file = pdf("Unsaved.pdf", 1, null);
		final HYFDocviewer viewer = open(file);
		tap(viewer, "cer_btn_edit");
		stroke(viewer, 40, 60, 200, 90);
		tap(viewer, "cer_btn_view");
		// The BACK key as the device sends it: pressed, then released.
		viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(!viewer.isFinishing());
	}

	/** A Word document of several pages. */
	static File docx(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument();
		for (int i = 1; i <= 120; i++)
			doc.createParagraph().createRun().setText("Paragraph " + i + " of the letter.");
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		doc.write(out);
		out.close();
		doc.close();
		return file;
	}

	@Test
	public void convertToPdfWritesEveryPageIntoTheTargetFile() throws Exception {
		// The conversion is a registered feature: what the activation code writes.
		LicenceTestSupport.payAsActivationDoes();
		File file = docx("Source.docx");
		File target = new File(Environment.getExternalStorageDirectory(), "Converted.pdf");
		final HYFDocviewer viewer = open(file);
		int pages = viewer.mscreenView.msumPageCount;
		assertTrue(pages > 1);
		assertTrue(Constant.isPDFTranslate);
		menu(viewer, "OpenFile", "viewer_convert");
		assertTrue(viewer.convertDialog.isShowing());
		EditText targetPath = viewer.convertDialog.findViewById(id("convert_target_path"));
		assertEquals(file.getAbsolutePath().replace(".docx", ".pdf"), targetPath.getText().toString());
		targetPath.setText(target.getAbsolutePath());
		viewer.convertDialog.findViewById(id("convert_ok")).performClick();
		waitFor(() -> target.exists() && !viewer.mscreenView.isConverting);
		PDDocument converted = Loader.loadPDF(target);
		assertEquals(pages, converted.getNumberOfPages());
		// Each page is the picture of the source page.
		assertTrue(converted.getPage(0).getResources().getXObjectNames().iterator().hasNext());
		converted.close();
	}

	@Test
	public void unregisteredConvertAsksForRegistration() throws Exception {
		File file = docx("Free.docx");
		final HYFDocviewer viewer = open(file);
		menu(viewer, "OpenFile", "viewer_convert");
		assertTrue(viewer.convertDialog == null);
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(hint.isShowing());
		assertTrue(ViewerJobsTest.texts(hint.getWindow().getDecorView())
				.contains(viewer.getString(res("string", "noregisttip"))));
	}

	static int res(String type, String name) {
		return MResource.getIdByName(RuntimeEnvironment.getApplication(), type, name);
	}

	@Test
	public void pictureSaveAsWritesTheShownPicture() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Photo.png");
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.GREEN);
		g.fillRect(0, 0, 160, 100);
		g.dispose();
		javax.imageio.ImageIO.write(img, "png", file);
		final HYFDocviewer viewer = open(file);
		File copy = new File(Environment.getExternalStorageDirectory(), "Photo-copy.png");
		menu(viewer, "OpenFile", "viewer_saveas");
		EditText targetPath = viewer.convertDialog.findViewById(id("convert_target_path"));
		assertEquals(file.getAbsolutePath(), targetPath.getText().toString());
		targetPath.setText(copy.getAbsolutePath());
		viewer.convertDialog.findViewById(id("convert_ok")).performClick();
		waitFor(() -> viewer.mscreenView.isConverted);
		java.awt.image.BufferedImage back = javax.imageio.ImageIO.read(copy);
		assertNotNull(back);
		assertEquals(160, back.getWidth());
		assertEquals(100, back.getHeight());
		assertEquals(0x00ff00, back.getRGB(80, 50) & 0xffffff);
	}

	/**
	 * The GIF decoder that the viewer starts for a .gif file (the viewer's own frame thread isn't
	 * run: under the test clock its frame pauses take no time).
	 */
	@Test
	public void anAnimatedGifIsDecodedIntoFramesEachLaidOverTheOneBefore() {
		// 8x8: a red frame for 100 ms, then a blue 4x4 frame at (4, 4) for 200 ms
		byte[] gif = Base64.getDecoder().decode("R0lGODlhCAAIAPEAAAAAAP8AAAAA/////yH5BAAKAAAALAAAAAAIAAgAAQIGjI+"
				+ "py+1dACH5BAAUAAAALAQABAAEAAQAAQIElI8pBQA7");
		final List<Integer> told = new ArrayList<>();
		GifDecoder decoder = new GifDecoder(gif, (ok, frame) -> told.add(ok ? frame : 0));
		decoder.run();
		assertEquals(List.of(1, 2, -1), told);
		GifFrame first = decoder.next();
		assertEquals(100, first.delay);
		assertEquals(0xffff0000, first.image.getPixel(7, 7));
		GifFrame second = decoder.next();
		assertEquals(200, second.delay);
		assertEquals(0xffff0000, second.image.getPixel(3, 3));
		assertEquals(0xff0000ff, second.image.getPixel(4, 4));
		assertEquals(0xff0000ff, second.image.getPixel(7, 7));
		assertSame(first, decoder.next());
	}

	@Test
	public void screenshotAsksForRegistrationThenForPurchaseAndOnceBoughtShowsThePage() throws Exception {
		File file = pdf("Shot.pdf", 1, null);
		// Unregistered: the screenshot asks for registration.
		HYFDocviewer viewer = open(file);
		menu(viewer, "OpenInsert", "view_tool_ScreenShot");
		Dialog hint = ShadowDialog.getLatestDialog();
		assertTrue(hint.isShowing());
		assertTrue(ViewerJobsTest.texts(hint.getWindow().getDecorView()).contains(viewer.getString(res("string", "noregisttip"))));
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		tearDown();

		// Registered but the screenshot not bought: its purchase is offered.
		LicenceTestSupport.payAsActivationDoes();
		viewer = open(file);
		menu(viewer, "OpenInsert", "view_tool_ScreenShot");
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistrationDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		tearDown();

		// Bought: the screenshot screen opens with the page's picture.
		paidWithScreenshot();
		viewer = open(file);
		menu(viewer, "OpenInsert", "view_tool_ScreenShot");
		Intent shot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ScreenShot.class.getName(), shot.getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		android.graphics.Bitmap picture = ((MyApplication) RuntimeEnvironment.getApplication()).getCachedBitmap();
		assertNotNull(picture);
		View content = viewer.findViewById(android.R.id.content);
		assertEquals(content.getWidth(), picture.getWidth());
		assertEquals(content.getHeight(), picture.getHeight());
	}

	/** A brush stroke's main line through x0, y0, x1, y1, ..., 4 wide. */
	static ArrayList<StrokeFreeDraw> mainLine(float... xy) {
		ArrayList<StrokeFreeDraw> line = new ArrayList<>();
		for (int i = 0; i < xy.length; i += 2) {
			StrokeFreeDraw point = new StrokeFreeDraw();
			point.addPoint(xy[i], xy[i + 1]);
			point.setPaintStrokeWidth(4);
			line.add(point);
		}
		return line;
	}

	@Test
	public void aHorizontalBrushStrokeKeepsEachOutlineSideOnItsOwnSide() {
		blockFreeDraw outline = new blockFreeDraw(1);
		outline.getLineOutline(mainLine(0, 0, 10, 0));
		// The head puts the rule side 2 above the line; the end must too.
		assertEquals(-2f, ((PointF) outline.rulePoints.get(0)).y, 0.01f);
		assertEquals(-2f, ((PointF) outline.rulePoints.get(1)).y, 0.01f);
		assertEquals(2f, ((PointF) outline.notRulePoints.get(1)).y, 0.01f);
	}

	@Test
	public void anOutlineLoopIsCutAtItsCrossing() {
		blockFreeDraw outline = new blockFreeDraw(1);
		ArrayList<PointF> side = new ArrayList<>(List.of(new PointF(0, 0), new PointF(10, 2),
				new PointF(8, 6), new PointF(6, -2), new PointF(14, -1)));
		// Segment 0-1 crosses segment 2-3 at (6.84, 1.37); points 1 and 2 form the loop.
		outline.computeOutLineCrossPoint(side, true);
		assertEquals(6.84f, ((PointF) outline.rulePoints.get(1)).x, 0.01f);
		assertSame(side.get(3), outline.rulePoints.get(2));
		assertSame(side.get(4), outline.rulePoints.get(outline.rulePoints.size() - 1));
	}

	@Test
	public void aBrushStrokeOverASymmetricPeakIsOutlinedAboveAndBelowThePeak() {
		blockFreeDraw outline = new blockFreeDraw(1);
		outline.getLineOutline(mainLine(0, 10, 10, 0, 20, 10));
		PointF above = (PointF) outline.rulePoints.get(1), below = (PointF) outline.notRulePoints.get(1);
		assertEquals(10f, above.x, 0.01f);
		assertEquals(-2f, above.y, 0.01f);
		assertEquals(10f, below.x, 0.01f);
		assertEquals(2f, below.y, 0.01f);
	}
}
