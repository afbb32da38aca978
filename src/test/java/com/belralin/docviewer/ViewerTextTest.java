package com.belralin.docviewer;

import static com.belralin.docviewer.ViewerJobsTest.button;
import static com.belralin.docviewer.ViewerJobsTest.goToPage;
import static com.belralin.docviewer.ViewerJobsTest.id;
import static com.belralin.docviewer.ViewerJobsTest.toolsMenu;
import static com.belralin.docviewer.ViewerJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The viewer's text jobs: Word passwords, reflow, text settings, backward search. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTextTest {
	private ActivityController<HYFDocviewer> controller;

	@Before
	public void mountCard() {
		ViewerJobsTest.useTestCard();
		Constant.reflowMode = 0;
		Constant.fontSize = Constant.savefontSize = 16;
		Constant.fontSizeIdx = 0;
	}

	@After
	public void tearDown() {
		try {
			if (controller != null)
				controller.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
			Constant.reflowMode = 0;
			Constant.fontSize = Constant.savefontSize = 16;
			Constant.fontSizeIdx = 0;
		}
	}

	HYFDocviewer open(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		intent.putExtra("FromOffReader", true);
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		return controller.get();
	}

	/**
	 * The smallest Word 97 file that POI reads: the text as one paragraph and one run, with an
	 * empty style sheet, font table and document properties, then written by POI with a password
	 * (RC4 CryptoAPI).
	 */
	static File encryptedDoc(String name, String text, String password) throws Exception {
		byte[] chars = (text + "\r").getBytes("ISO-8859-1");
		int end = 1024 + chars.length;
		ByteBuffer main = ByteBuffer.allocate(2560).order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer table = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
		main.putShort(0, (short) 0xA5EC).putShort(2, (short) 0xC1).putShort(6, (short) 0x409);
		main.putShort(10, (short) 0x200).putShort(12, (short) 0xBF); // table stream 1Table
		main.putShort(32, (short) 14).putShort(62, (short) 22).putShort(152, (short) 0x5D);
		main.putInt(64, main.capacity()).putInt(76, chars.length); // cbMac, ccpText
		main.position(1024);
		main.put(chars);
		// One character run (FKP page 3) and one paragraph of style 0 (FKP page 4).
		main.putInt(1536, 1024).putInt(1540, end).put(1536 + 511, (byte) 1);
		main.putInt(2048, 1024).putInt(2052, end).put(2056, (byte) 240).put(2048 + 480, (byte) 2).put(2048 + 511, (byte) 1);
		table.putShort(0, (short) 18).putShort(4, (short) 10); // style sheet
		table.put(64, (byte) 2).putInt(65, 16).putInt(73, chars.length).putInt(79, 0x40000000 | 2048); // piece table
		table.putInt(96, 1024).putInt(100, end).putInt(104, 3); // character runs
		table.putInt(112, 1024).putInt(116, end).putInt(120, 4); // paragraphs
		table.putInt(672 + 4, chars.length).putInt(672 + 10, -1); // one section
		int[][] fcLcb = { { 1, 0, 20 }, { 6, 672, 20 }, { 12, 96, 12 }, { 13, 112, 12 }, { 15, 32, 4 }, { 31, 128, 544 }, { 33, 64, 21 } };
		for (int[] f : fcLcb)
			main.putInt(154 + f[0] * 8, f[1]).putInt(158 + f[0] * 8, f[2]);
		POIFSFileSystem fs = new POIFSFileSystem();
		fs.createDocument(new ByteArrayInputStream(main.array()), "WordDocument");
		fs.createDocument(new ByteArrayInputStream(table.array()), "1Table");
		java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
		fs.writeFilesystem(raw);
		fs.close();
		File file = new File(Environment.getExternalStorageDirectory(), name);
		HWPFDocument doc = new HWPFDocument(new ByteArrayInputStream(raw.toByteArray()));
		Biff8EncryptionKey.setCurrentUserPassword(password);
		try (FileOutputStream out = new FileOutputStream(file)) {
			doc.write(out);
		} finally {
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
		return file;
	}

	@Test
	public void passwordWordDocumentAsksForThePasswordAndOpensWithTheRightOne() throws Exception {
		File file = encryptedDoc("Secret.doc", "The minutes of the meeting.", "s3cret");
		final HYFDocviewer viewer = open(file);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(viewer.mpwdDlg.misDocEncrypt);
		EditText input = (EditText) dialog.findViewById(id("rename_content"));

		input.setText("wrong");
		button(dialog.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, viewer.minputPwdCnt);
		assertTrue(dialog.isShowing());
		assertTrue(!viewer.mscreenView.isLoadFileFinish);

		input.setText("s3cret");
		button(dialog.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertEquals(1, viewer.mscreenView.msumPageCount);
		assertTrue(!viewer.mpwdDlg.misDocEncrypt);
	}

	/** A one-page PDF of lines far wider than the screen. */
	static File widePdf(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage();
		doc.addPage(page);
		PDPageContentStream cs = new PDPageContentStream(doc, page);
		cs.beginText();
		cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 9);
		cs.newLineAtOffset(36, 740);
		for (int i = 1; i <= 40; i++) {
			cs.showText("Line " + i + " of the long report runs on across the whole width of the printed page.");
			cs.newLineAtOffset(0, -16);
		}
		cs.endText();
		cs.close();
		doc.save(file);
		doc.close();
		return file;
	}

	@Test
	public void reflowFromTheViewMenuLaysThePdfTextOutToTheScreenAndBack() throws Exception {
		File file = widePdf("Wide.pdf");
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertEquals(1, viewer.mscreenView.msumPageCount);

		viewer.findViewById(id("OpenView")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id("wordview_aps")).performClick();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.mscreenView.msumPageCount > 1);
		assertEquals(2, Constant.reflowMode);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertTrue("pages " + viewer.mscreenView.msumPageCount, viewer.mscreenView.msumPageCount > 1);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		viewer.findViewById(id("OpenView")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id("wordview_aps")).performClick();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.mscreenView.msumPageCount == 1);
		assertEquals(0, Constant.reflowMode);
		assertEquals(1, viewer.mscreenView.msumPageCount);
	}

	@Test
	public void largerFontFromTheTextSettingsLaysTheTextOutAgain() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Notes.txt");
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 200; i++)
			text.append("Note ").append(i).append(" of the day.\n");
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.toString().getBytes("UTF-8"));
		out.close();
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		final int pagesAt16 = viewer.mscreenView.msumPageCount;
		assertTrue(pagesAt16 > 1);

		// TextSetActivity's size list, fifth row (24), then OK: it writes the size and answers
		// RESULT_OK, which the host hands back to the viewer (request 3).
		Constant.fontSizeIdx = 4;
		Constant.fontSize = 24;
		viewer.onActivityResult(3, Activity.RESULT_OK, null);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.mscreenView.msumPageCount > pagesAt16);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertTrue(pagesAt16 + " -> " + viewer.mscreenView.msumPageCount, viewer.mscreenView.msumPageCount > pagesAt16);
	}

	/** The search bar takes no second tap within half a second. */
	static void pauseBetweenClicks() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Thread.sleep(600);
	}

	/** Whether a search thread still runs (a new search waits for it). */
	static boolean searching() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof DocScreenView.FindTextThread && t.isAlive())
				return true;
		return false;
	}

	/** Records the rectangles drawn. */
	static class RectCanvas extends Canvas {
		final List<Rect> rects = new ArrayList<Rect>();

		RectCanvas() {
			super(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawRect(Rect r, Paint paint) {
			rects.add(new Rect(r));
			super.drawRect(r, paint);
		}
	}

	@Test
	public void searchBackwardGoesToTheHitOnThePreviousPageAndDrawsIt() throws Exception {
		// Each page says "Page N of the report" low on the page, so the view centred on a hit
		// stays on its page.
		File file = new File(Environment.getExternalStorageDirectory(), "Back.pdf");
		PDDocument doc = new PDDocument();
		for (int p = 1; p <= 4; p++) {
			PDPage page = new PDPage();
			doc.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(doc, page);
			cs.beginText();
			cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
			cs.newLineAtOffset(72, 100);
			cs.showText("Page " + p + " of the report");
			cs.endText();
			cs.close();
		}
		doc.save(file);
		doc.close();
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		goToPage(viewer, 3);
		toolsMenu(viewer, "view_tool_search");
		ViewGroup box = (ViewGroup) viewer.menuWindow.getContentView();
		((EditText) box.findViewById(id("EditTextfind"))).setText("report");
		box.getChildAt(box.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(3, viewer.mscreenView.mcurPageNumber);

		viewer.msearchBar.mbackwardbtn.performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 2 && !searching());
		assertEquals(2, viewer.mscreenView.mcurPageNumber);
		pauseBetweenClicks();
		viewer.msearchBar.mbackwardbtn.performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 1 && !searching());
		assertEquals(1, viewer.mscreenView.mcurPageNumber);

		// The hit is drawn over the page: "report" ends "Page 1 of the report" at 72 pt, 692 pt
		// from the top (page pixels at 4/3 px a point).
		RectCanvas canvas = new RectCanvas();
		viewer.mscreenView.draw(canvas);
		Rect hit = null;
		for (Rect r : canvas.rects)
			if (r.left > 96 + 60 && r.top > 880 && r.bottom < 950)
				hit = r;
		assertNotNull("drawn " + canvas.rects, hit);
	}
	@Test
	public void searchBackwardOnOnePageGoesBackToTheHitBefore() throws Exception {
		// One page with "report" near the top, in the middle and near the bottom.
		File file = new File(Environment.getExternalStorageDirectory(), "Three.pdf");
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage();
		doc.addPage(page);
		PDPageContentStream cs = new PDPageContentStream(doc, page);
		cs.beginText();
		cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
		cs.newLineAtOffset(72, 720);
		cs.showText("First report");
		cs.newLineAtOffset(0, -330);
		cs.showText("Second report");
		cs.newLineAtOffset(0, -330);
		cs.showText("Third report");
		cs.endText();
		cs.close();
		doc.save(file);
		doc.close();
		final HYFDocviewer viewer = open(file);
		// Zoomed in so that the page is taller than the screen.
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && !viewer.mscreenView.misLoadZoom);
		for (int i = 0; i < 4; i++)
			viewer.mzoomContr.zoomInButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		toolsMenu(viewer, "view_tool_search");
		ViewGroup box = (ViewGroup) viewer.menuWindow.getContentView();
		((EditText) box.findViewById(id("EditTextfind"))).setText("report");
		box.getChildAt(box.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

		pauseBetweenClicks();
		viewer.msearchBar.mforwardbtn.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.graphics.Point second = viewer.mscreenView.mContent.getPictureOff();
		pauseBetweenClicks();
		viewer.msearchBar.mforwardbtn.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.graphics.Point third = viewer.mscreenView.mContent.getPictureOff();
		assertTrue(second + " " + third, !second.equals(third));

		pauseBetweenClicks();
		viewer.msearchBar.mbackwardbtn.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(second, viewer.mscreenView.mContent.getPictureOff());
	}
}
