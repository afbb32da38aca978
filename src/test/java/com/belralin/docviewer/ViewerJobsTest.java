package com.belralin.docviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The viewer's jobs, driven as a user does: files handed over by the system, search, passwords. */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest {
	private ActivityController<HYFDocviewer> controller;

	/**
	 * The test's storage card, mounted with free space, and chosen as the start screen's file list
	 * chooses the storage it lists before it opens a file (HYFFileExploreGridList sets
	 * Constant.selectedPath to that folder).
	 */
	public static void useTestCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		Constant.selectedPath = Environment.getExternalStorageDirectory().getPath();
	}

	@Before
	public void mountCard() {
		useTestCard();
		// A file the system hands over is taken to lie on the card at /sdcard, where a device keeps
		// it (HYFDocviewer.selectPath), and the viewer looks for free space there.
		ShadowStatFs.registerStats(new File("/sdcard"), 1 << 20, 1 << 19, 1 << 19);
	}

	@After
	public void tearDown() {
		try {
			if (controller != null)
				controller.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
			// the test's card again, not the /sdcard a handed-over file chose
			Constant.selectedPath = Environment.getExternalStorageDirectory().getPath();
		}
	}

	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** A PDF document with one line on each page. */
	public static PDDocument linePages(String... lines) throws Exception {
		PDDocument doc = new PDDocument();
		for (String line : lines) {
			PDPage page = new PDPage();
			doc.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(doc, page);
			cs.beginText();
			cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
			cs.newLineAtOffset(72, 700);
			cs.showText(line);
			cs.endText();
			cs.close();
		}
		return doc;
	}

	/** A PDF of the given pages, each holding "Page N of the report". */
	static File pdf(String name, int pages, String password) throws Exception {
		return pdf(name, pages, password, false);
	}

	static File pdf(String name, int pages, String password, boolean outline) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		String[] lines = new String[pages];
		for (int p = 1; p <= pages; p++)
			lines[p - 1] = "Page " + p + " of the report";
		PDDocument doc = linePages(lines);
		if (outline) {
			// "Part A" on page 2 with "Section A.1" on page 3 under it.
			PDDocumentOutline root = new PDDocumentOutline();
			PDOutlineItem part = new PDOutlineItem();
			part.setTitle("Part A");
			part.setDestination(doc.getPage(1));
			PDOutlineItem section = new PDOutlineItem();
			section.setTitle("Section A.1");
			section.setDestination(doc.getPage(2));
			part.addLast(section);
			root.addLast(part);
			doc.getDocumentCatalog().setDocumentOutline(root);
		}
		if (password != null) {
			StandardProtectionPolicy policy = new StandardProtectionPolicy("owner-" + password, password, new AccessPermission());
			policy.setEncryptionKeyLength(128);
			doc.protect(policy);
		}
		doc.save(file);
		doc.close();
		return file;
	}

	/**
	 * The file handed over as the system does when a user opens it with this program: ACTION_VIEW
	 * of its Uri and MIME type, to the viewer, which the manifest must list for them.
	 */
	static Intent viewIntent(File file) {
		android.content.Context app = RuntimeEnvironment.getApplication();
		String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				android.webkit.MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(file), type)
				.setPackage(app.getPackageName());
		boolean taken = false;
		for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0))
			taken |= HYFDocviewer.class.getName().equals(info.activityInfo.name);
		assertTrue("the viewer takes " + type, taken);
		return intent.setClass(app, HYFDocviewer.class);
	}

	HYFDocviewer open(File file) {
		controller = Robolectric.buildActivity(HYFDocviewer.class, viewIntent(file)).setup();
		return controller.get();
	}

	static int id(String name) {
		return MResource.getIdByName(RuntimeEnvironment.getApplication(), "id", name);
	}

	static Button button(View root, String... ids) {
		for (String name : ids) {
			View v = root.findViewById(id(name));
			if (v instanceof Button && v.isShown())
				return (Button) v;
		}
		return null;
	}

	@Test
	public void pdfOpensWithAllItsPages() throws Exception {
		File file = pdf("Report.pdf", 3, null);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertEquals(4, Constant.docType);
		assertEquals(3, viewer.mscreenView.msumPageCount);
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
	}

	@Test
	public void fileHandedToTheOpenViewerOpensUnderItsOwnName() throws Exception {
		final HYFDocviewer viewer = open(pdf("Report.pdf", 2, null));
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		File next = pdf("Minutes.pdf", 3, null);
		// As the host delivers it to the running viewer: paused, the new intent, resumed.
		controller.pause().newIntent(viewIntent(next)).resume();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.mscreenView.msumPageCount == 3);
		assertTrue(!viewer.isFinishing());
		assertEquals(next.getPath(), viewer.getIntent().getStringExtra("filename"));
		assertEquals(3, viewer.mscreenView.msumPageCount);
	}

	@Test
	public void searchFromTheToolMenuGoesToThePageOfTheMatch() throws Exception {
		File file = pdf("Search.pdf", 3, null);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		// Title bar "tools" button, then Search in its menu.
		viewer.findViewById(id("OpenInsert")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(viewer.pop);
		viewer.pop.getContentView().findViewById(id("view_tool_search")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(viewer.menuWindow);
		View box = viewer.menuWindow.getContentView();
		((EditText) box.findViewById(id("EditTextfind"))).setText("Page 3");
		// The box's Find button is the last child of its layout.
		android.view.ViewGroup layout = (android.view.ViewGroup) box;
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 3 && !viewer.mscreenView.misRendering);
		assertEquals(3, viewer.mscreenView.mcurPageNumber);
	}

	@Test
	public void wordDocumentOpens() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Letter.docx");
		XWPFDocument doc = new XWPFDocument();
		for (int i = 1; i <= 120; i++)
			doc.createParagraph().createRun().setText("Paragraph " + i + " of the letter.");
		FileOutputStream out = new FileOutputStream(file);
		doc.write(out);
		out.close();
		doc.close();
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertEquals(1, Constant.docType);
		assertTrue("pages: " + viewer.mscreenView.msumPageCount, viewer.mscreenView.msumPageCount > 1);
	}

	@Test
	public void aLoadHeldByTheViewerGoesOnWhenReleased() throws Exception {
		HVCallBack callBack = new HVCallBack(new Handler(Looper.getMainLooper()));
		callBack.blockLoadDocument(true);
		Thread loader = new Thread(() -> callBack.Call(1, 1, HVCallBack.FORMATED_PAGE_CHANGED));
		loader.start();
		for (int i = 0; i < 200 && loader.getState() != Thread.State.WAITING; i++)
			Thread.sleep(10);
		callBack.blockLoadDocument(false);
		loader.join(2000);
		boolean held = loader.isAlive();
		loader.interrupt();
		assertFalse(held);
	}

	@Test
	public void passwordPdfAsksForThePasswordAndOpensWithTheRightOne() throws Exception {
		File file = pdf("Secret.pdf", 2, "s3cret");
		final HYFDocviewer viewer = open(file);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		EditText input = (EditText) dialog.findViewById(id("rename_content"));
		assertNotNull(input);

		input.setText("wrong");
		button(dialog.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Refused: counted, the field emptied, the prompt kept.
		assertEquals(1, viewer.minputPwdCnt);
		assertEquals("", input.getText().toString());
		assertTrue(dialog.isShowing());
		assertTrue(!viewer.mscreenView.isLoadFileFinish);

		input.setText("s3cret");
		button(dialog.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertEquals(2, viewer.mscreenView.msumPageCount);
	}

	@Test
	public void goToPageFromTheToolbarRefusesAPageOutOfRange() throws Exception {
		File file = pdf("Pages.pdf", 5, null);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		waitForPages(viewer);
		viewer.findViewById(id("OpenInsert")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id("view_tool_goto")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		QuickToolbar bar = viewer.mtoolBar;
		assertEquals("1/5", bar.mPageNumber.getText().toString());

		bar.mPageNumber.setText("9");
		bar.mGoRight.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
		assertEquals("1/5", bar.mPageNumber.getText().toString());

		bar.mPageNumber.setText("4");
		bar.mGoRight.performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 4);
		assertEquals(4, viewer.mscreenView.mcurPageNumber);
		waitForPages(viewer);

		// The page shown again: the next one.
		bar.mGoRight.performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 5);
		assertEquals(5, viewer.mscreenView.mcurPageNumber);
		waitForPages(viewer);

		// And back: the previous one.
		bar.mGoLeft.performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 4);
		assertEquals(4, viewer.mscreenView.mcurPageNumber);
	}

	@Test
	public void outlineListsItsEntriesAndAChildGoesToItsPage() throws Exception {
		File file = pdf("Outline.pdf", 4, null, true);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		waitForPages(viewer);
		viewer.findViewById(id("OpenInsert")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id("view_tool_outline")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(viewer.outlineDialog);
		assertTrue(viewer.outlineDialog.isShowing());
		android.widget.ListView list = (android.widget.ListView) viewer.outlineDialog.findViewById(id("lv_outline"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Part A", ((PDFOutlineElement) viewer.mPdfOutlinesTotal.get(0)).getOutlineElement().outlineTitle);
		// The parent opens to show its child; the child goes to page 3.
		list.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 3);
		assertEquals(3, viewer.mscreenView.mcurPageNumber);
		assertTrue(!viewer.outlineDialog.isShowing());
	}

	static void zipEntry(java.util.zip.ZipOutputStream zip, String name, String text) throws Exception {
		zip.putNextEntry(new java.util.zip.ZipEntry(name));
		zip.write(text.getBytes("UTF-8"));
		zip.closeEntry();
	}

	/** An EPUB book of two chapters, with its OPF spine and NCX table of contents. */
	static File epub(String name) throws Exception {
		return epub(name, "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>The First Tale</text></navLabel><content src=\"ch1.xhtml\"/></navPoint>"
				+ "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>The Second Tale</text></navLabel><content src=\"ch2.xhtml\"/></navPoint>");
	}

	/** The same book with the given navPoints in its NCX navMap. */
	static File epub(String name, String navPoints) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(file));
		zipEntry(zip, "mimetype", "application/epub+zip");
		zipEntry(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
		zipEntry(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Two Tales</dc:title><dc:creator>A. Writer</dc:creator><dc:identifier id=\"id\">tales-1</dc:identifier></metadata>"
				+ "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/><item id=\"c1\" href=\"ch1.xhtml\" media-type=\"application/xhtml+xml\"/><item id=\"c2\" href=\"ch2.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
				+ "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
		zipEntry(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head/><docTitle><text>Two Tales</text></docTitle><navMap>"
				+ navPoints + "</navMap></ncx>");
		for (int c = 1; c <= 2; c++) {
			StringBuilder body = new StringBuilder();
			for (int i = 1; i <= 40; i++)
				body.append("<p>Tale ").append(c).append(", line ").append(i).append(".</p>");
			zipEntry(zip, "OEBPS/ch" + c + ".xhtml", "<?xml version=\"1.0\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>Tale " + c + "</title></head><body>" + body + "</body></html>");
		}
		zip.close();
		return file;
	}

	@Test
	public void epubBookOpensAtItsFirstChapterAndNextChapterLoadsTheSecond() throws Exception {
		File file = epub("Tales.epub");
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.chapterBar != null);
		assertEquals(14, Constant.docType);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertEquals(2, viewer.mscreenView.mFileList.size());
		assertNotNull(viewer.chapterBar);
		// The chapter's text, not its markup.
		ViewerSpeechTest.waitForChapter(viewer, 0, "Tale 1, line 1.");
		assertTrue(ViewerSpeechTest.pageText(viewer), ViewerSpeechTest.pageText(viewer).startsWith("Tale 1, line 1.Tale 1, line 2."));

		viewer.chapterBar.nextChapterView.performClick();
		ViewerSpeechTest.waitForChapter(viewer, 1, "Tale 2, line 1.");
		assertTrue(ViewerSpeechTest.pageText(viewer), ViewerSpeechTest.pageText(viewer).startsWith("Tale 2, line 1."));
	}

	@Test
	public void epubChaptersSharingAPlayOrderAreAllListed() throws Exception {
		// Two entries lead to the first chapter, so the NCX gives both the same play order.
		File file = epub("Parts.epub", "<navPoint id=\"p1\" playOrder=\"1\"><navLabel><text>Part One</text></navLabel><content src=\"ch1.xhtml\"/></navPoint>"
				+ "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>The First Tale</text></navLabel><content src=\"ch1.xhtml\"/></navPoint>"
				+ "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>The Second Tale</text></navLabel><content src=\"ch2.xhtml\"/></navPoint>");
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.chapterBar != null);
		assertEquals(java.util.Arrays.asList("Part One", "The First Tale", "The Second Tale"), viewer.mscreenView.chapters);
	}

	@Test
	public void htmlPageOpens() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Page.html");
		StringBuilder body = new StringBuilder("<html><head><title>Notes</title></head><body>");
		for (int i = 1; i <= 150; i++)
			body.append("<p>Paragraph ").append(i).append(" of the page.</p>");
		FileOutputStream out = new FileOutputStream(file);
		out.write(body.append("</body></html>").toString().getBytes("UTF-8"));
		out.close();
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertEquals(16, Constant.docType);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		assertTrue("pages: " + viewer.mscreenView.msumPageCount, viewer.mscreenView.msumPageCount > 1);
		// The page's text, not its markup.
		waitFor(() -> !viewer.mscreenView.isrunning && ViewerSpeechTest.pageText(viewer).contains("Paragraph 1 of"));
		String text = ViewerSpeechTest.pageText(viewer);
		assertTrue(text, text.startsWith("Paragraph 1 of the page.Paragraph 2 of the page."));
		assertFalse(text, text.contains("<"));
	}

	@Test
	public void longLinesOfATextFileStayOnThePage() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Long.txt");
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 40; i++)
			text.append("Line ").append(i).append(": the market sold apples and pears and plums and cherries all day.\n");
		java.nio.file.Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && viewer.mscreenView.mpagePictures.misPaintFinish);
		// The page as the screen shows it: no letter reaches the right edge.
		android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(viewer.mscreenView.getWidth(),
				viewer.mscreenView.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		viewer.mscreenView.draw(new android.graphics.Canvas(shown));
		for (int y = 0; y < shown.getHeight(); y++)
			for (int x = shown.getWidth() - 3; x < shown.getWidth(); x++)
				assertTrue("ink at " + x + "," + y, android.graphics.Color.luminance(shown.getPixel(x, y)) > 0.5f);
	}

	@Test
	public void aFileThatIsGoneIsToldAndTheViewerCloses() throws Exception {
		final HYFDocviewer viewer = open(new File(Environment.getExternalStorageDirectory(), "Gone.pdf"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(viewer.isFinishing());
		assertEquals(viewer.getString(MResource.getIdByName(viewer, "string", "wordeditor_alert_dialog_file_not_exists")),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown == null || !shown.isShowing());
	}

	@Test
	public void pictureOpensAsOnePage() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Photo.png");
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.BLUE);
		g.fillRect(0, 0, 320, 200);
		g.dispose();
		javax.imageio.ImageIO.write(img, "png", file);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.m_Bitmap != null);
		assertEquals(7, Constant.docType);
		assertTrue(Constant.isImageFile);
		assertTrue(!viewer.isFinishing());
		assertNotNull(viewer.mscreenView.m_Bitmap);
		assertEquals(320, viewer.mscreenView.m_Bitmap.getWidth());
		assertEquals(200, viewer.mscreenView.m_Bitmap.getHeight());
	}

	@Test
	public void damagedPictureOpensWithoutACrash() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Damaged.png");
		FileOutputStream out = new FileOutputStream(file);
		out.write("not a picture".getBytes("UTF-8"));
		out.close();
		final HYFDocviewer viewer = open(file);
		assertTrue(Constant.isImageFile);
		assertTrue(viewer.mscreenView.m_Bitmap == null);
		assertTrue(!viewer.isFinishing());
	}

	@Test
	public void sendByMailOffersTheFileToMailPrograms() throws Exception {
		File file = pdf("Mail.pdf", 1, null);
		// A mail program is installed.
		android.content.ComponentName mail = new android.content.ComponentName("org.example.mail", "org.example.mail.Compose");
		org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(mail);
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("*/*");
		pm.addIntentFilterForActivity(mail, filter);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		viewer.findViewById(id("OpenFormat")).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(chooser);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		assertEquals(android.net.Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void fileDetailsShowTheFile() throws Exception {
		File file = pdf("Details.pdf", 1, null);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		viewer.findViewById(id("OpenFile")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id("wordfile_properties")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("Details.pdf"));
	}

	static String texts(View v) {
		StringBuilder all = new StringBuilder();
		if (v instanceof android.widget.TextView)
			all.append(((android.widget.TextView) v).getText()).append('\n');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				all.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return all.toString();
	}

	@Test
	public void zoomToolbarZoomsInAndOutWithinItsLimits() throws Exception {
		File file = pdf("Zoom.pdf", 2, null);
		final HYFDocviewer viewer = open(file);
		// Until the first page is drawn and the zoom set to fit it.
		waitFor(() -> viewer.mscreenView.isLoadFileFinish && !viewer.mscreenView.misLoadZoom);
		int start = Constant.mzoomContinue;
		viewer.mzoomContr.zoomInButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(start + 25, Constant.mzoomContinue);
		assertEquals(start + 25, viewer.mscreenView.mzoomValue);
		viewer.mzoomContr.zoomOutButton.performClick();
		viewer.mzoomContr.zoomOutButton.performClick();
		viewer.mzoomContr.zoomOutButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Math.max(start - 50, Constant.ZOOM_MIN), viewer.mscreenView.mzoomValue);
	}

	/** Tools menu of the title bar, then one of its entries. */
	static void toolsMenu(HYFDocviewer viewer, String entry) {
		viewer.findViewById(id("OpenInsert")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id(entry)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Until the page thread has drawn the pages: the viewer takes no jump meanwhile (DocScreenView.goPage). */
	static void waitForPages(HYFDocviewer viewer) throws InterruptedException {
		waitFor(() -> !viewer.mscreenView.mpagePictures.isRendering());
	}

	static void goToPage(HYFDocviewer viewer, int page) throws InterruptedException {
		waitForPages(viewer);
		toolsMenu(viewer, "view_tool_goto");
		viewer.mtoolBar.mPageNumber.setText(String.valueOf(page));
		viewer.mtoolBar.mGoRight.performClick();
		waitFor(() -> viewer.mscreenView.mcurPageNumber == page);
		waitForPages(viewer);
	}

	@Test
	public void bookmarkAddedOnAPageIsListedAndGoesBackToIt() throws Exception {
		File file = pdf("Marked.pdf", 4, null);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		goToPage(viewer, 3);
		assertEquals(3, viewer.mscreenView.mcurPageNumber);

		toolsMenu(viewer, "view_tool_amark");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(id("rename_content"))).setText("Results");
		button(dialog.getWindow().getDecorView(), "btn_ok", "btn_ok1").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int group = -1;
		for (int g = 0; g < HYFDocviewer.mbookmark.getFileCount(); g++)
			if (file.getAbsolutePath().equals(HYFDocviewer.mbookmark.getFilePath(g)))
				group = g;
		assertTrue(group >= 0);
		assertEquals(1, HYFDocviewer.mbookmark.getBookmarkCount(group));
		assertEquals("Results", HYFDocviewer.mbookmark.getBookmarkName(group, 0));
		assertEquals(3, HYFDocviewer.mbookmark.getPageNumber(group, 0));

		goToPage(viewer, 1);
		assertEquals(1, viewer.mscreenView.mcurPageNumber);
		toolsMenu(viewer, "view_tool_rmark");
		assertTrue(viewer.outlineDialog.isShowing());
		android.widget.ExpandableListView list = viewer.elv;
		list.expandGroup(group);
		shadowOf(Looper.getMainLooper()).idle();
		int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, 0));
		list.performItemClick(null, flat, 0);
		waitFor(() -> viewer.mscreenView.mcurPageNumber == 3);
		assertEquals(3, viewer.mscreenView.mcurPageNumber);
	}

	@Test
	public void pdfAttachmentIsListedCopiedOutAndOpened() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "WithNotes.pdf");
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage();
		doc.addPage(page);
		new PDPageContentStream(doc, page).close();
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 120; i++)
			text.append("Note ").append(i).append(" attached to the report.\n");
		byte[] bytes = text.toString().getBytes("UTF-8");
		org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile ef =
				new org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile(doc, new java.io.ByteArrayInputStream(bytes));
		ef.setSubtype("text/plain");
		ef.setSize(bytes.length);
		org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification fs =
				new org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification();
		fs.setFile("notes.txt");
		fs.setEmbeddedFile(ef);
		org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode tree = new org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode();
		tree.setNames(java.util.Collections.singletonMap("notes.txt", fs));
		org.apache.pdfbox.pdmodel.PDDocumentNameDictionary names = new org.apache.pdfbox.pdmodel.PDDocumentNameDictionary(doc.getDocumentCatalog());
		names.setEmbeddedFiles(tree);
		doc.getDocumentCatalog().setNames(names);
		doc.save(file);
		doc.close();

		// From the start screen's list: the attachment is copied out onto the storage it chose.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		final HYFDocviewer viewer = controller.get();
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		viewer.findViewById(id("title_attachment")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		android.widget.ListView list = (android.widget.ListView) dialog.findViewById(id("lv_outline"));
		assertEquals(1, list.getAdapter().getCount());
		HVAttachment attachment = (HVAttachment) list.getAdapter().getItem(0);
		assertEquals("notes.txt", attachment.name);
		// Copied out of the PDF as it was put in.
		assertEquals(text.toString(), new String(java.nio.file.Files.readAllBytes(new File(attachment.path).toPath()), "UTF-8"));

		list.performItemClick(null, 0, 0);
		waitFor(() -> attachment.path.equals(viewer.getIntent().getStringExtra("filename")) && viewer.mscreenView.isLoadFileFinish && Constant.docType == 5 && viewer.mscreenView.msumPageCount > 1);
		assertEquals(attachment.path, viewer.getIntent().getStringExtra("filename"));
		assertEquals(5, Constant.docType);
		assertTrue("pages " + viewer.mscreenView.msumPageCount + " finished " + viewer.mscreenView.isLoadFileFinish + " title " + viewer.mscreenView.mtitleName + " file " + Constant.fileName, viewer.mscreenView.msumPageCount > 1);
	}

	@Test
	public void fullScreenFromTheViewMenuAndBack() throws Exception {
		File file = pdf("Full.pdf", 2, null);
		final HYFDocviewer viewer = open(file);
		waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		viewer.findViewById(id("OpenView")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		viewer.pop.getContentView().findViewById(id("viewer_fullscreen")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(viewer.mscreenView.misFullscreen);
		assertTrue((viewer.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		viewer.fullScreen();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!viewer.mscreenView.misFullscreen);
		assertEquals(0, viewer.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
