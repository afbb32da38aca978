package com.belralin.docviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import com.belralin.LicenceTestSupport;
import java.io.File;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The viewer's read-aloud and dictionary, reached from its menus as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ViewerSpeechTest {
	private ActivityController<HYFDocviewer> controller;

	@Before
	public void setUp() {
		ViewerJobsTest.useTestCard();
		LicenceTestSupport.resetLicence();
		LicenceTestSupport.prefs("psw_info").edit().clear().commit();
		ShadowTextToSpeech.reset();
	}

	@After
	public void tearDown() {
		try {
			if (controller != null)
				controller.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
			Constant.selectedPath = Environment.getExternalStorageDirectory().getPath();
			LicenceTestSupport.resetLicence();
		}
	}

	/** What ActivationHandler writes when the server reports the speech (5) and dictionary (6) bought. */
	static void payAsActivationDoes() {
		LicenceTestSupport.payAsActivationDoes("tts", "translation");
	}

	/** A PDF with one line on each page. */
	static File pdf(String name, String... lines) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		PDDocument doc = ViewerJobsTest.linePages(lines);
		doc.save(file);
		doc.close();
		return file;
	}

	HYFDocviewer open(File file) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		intent.putExtra("FromOffReader", true);
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		HYFDocviewer viewer = controller.get();
		ViewerJobsTest.waitFor(() -> viewer.mscreenView.isLoadFileFinish);
		assertTrue(viewer.mscreenView.isLoadFileFinish);
		return viewer;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A speech engine installed on the device: a service answering the speech intent. */
	static void installEngine(String pkg) {
		ComponentName engine = new ComponentName(pkg, pkg + ".TtsService");
		org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addServiceIfNotPresent(engine);
		pm.addIntentFilterForService(engine, new IntentFilter("android.intent.action.TTS_SERVICE"));
	}

	static String dialogText(Dialog dialog) {
		return ViewerJobsTest.texts(dialog.getWindow().getDecorView());
	}

	static String string(String name) {
		Context app = RuntimeEnvironment.getApplication();
		return app.getString(MResource.getIdByName(app, "string", name));
	}

	@Test
	public void readAloudIsRefusedUnregistered() throws Exception {
		HYFDocviewer viewer = open(pdf("Unread.pdf", "Nothing is read"));
		ViewerJobsTest.toolsMenu(viewer, "view_tool_read");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialogText(dialog).contains(string("noregisttip")));
		assertEquals(null, viewer.mscreenView.tts);
	}

	@Test
	public void readAloudWithoutAnEngineOffersItsDownload() throws Exception {
		payAsActivationDoes();
		HYFDocviewer viewer = open(pdf("NoEngine.pdf", "Nothing is read"));
		ViewerJobsTest.toolsMenu(viewer, "view_tool_read");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialogText(dialog).contains(string("huanwang_lost_tts")));
		assertEquals(null, viewer.mscreenView.tts);
	}

	@Test
	public void readAloudReadsOnPieceByPieceAndPageByPageAndStopsAtTheEnd() throws Exception {
		HYFDocviewer viewer = startReading(pdf("Pages.pdf", "The first part, the second part", "Page two"), false);
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The engine tells each finished piece; the viewer reads on, then the next page.
		assertEquals(java.util.Arrays.asList("The first part", " the second part", "Page two"), speech.getSpokenTextList());
		assertEquals(2, viewer.mscreenView.mcurPageNumber);
		assertTrue(!viewer.mscreenView.ISREAD);
		assertTrue(viewer.mReadbar.getVisibility() != View.VISIBLE);
	}

	@Test
	public void readAloudSpeaksThePageAndPausesPlaysAndReadsItAgain() throws Exception {
		// An engine that tells no progress: the read bar moves on.
		HYFDocviewer viewer = startReading(pdf("Spoken.pdf", "The first part, the second part"), true);
		ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(2, viewer.mscreenView.tts.getInitStatus());
		assertEquals(View.VISIBLE, viewer.mReadbar.getVisibility());
		assertTrue(viewer.mscreenView.ISREAD);
		assertEquals("The first part", speech.getLastSpokenText());

		viewer.mReadbar.pauseButton.performClick();
		idle();
		assertTrue(speech.isStopped());
		assertEquals(View.VISIBLE, viewer.mReadbar.playButton.getVisibility());

		// Play reads on from where it was.
		viewer.mReadbar.playButton.performClick();
		idle();
		assertEquals(" the second part", speech.getLastSpokenText());

		// Back reads the whole page again.
		viewer.mReadbar.findViewById(ViewerJobsTest.id("read_back")).performClick();
		idle();
		assertEquals("The first part, the second part", speech.getLastSpokenText());
	}

	/** Read aloud from the tools menu, paid, with the installed engine picked and started. */
	HYFDocviewer startReading(File file, boolean silentEngine) throws Exception {
		payAsActivationDoes();
		installEngine("com.iflytek.speechcloud");
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		HYFDocviewer viewer = open(file);
		ViewerJobsTest.toolsMenu(viewer, "view_tool_read");
		// The engines to choose from; the user picks the one installed.
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView engines = (ListView) chooser.findViewById(ViewerJobsTest.id("lv_tts"));
		assertEquals(1, engines.getAdapter().getCount());
		engines.performItemClick(null, 0, 0);
		idle();
		assertTrue(!chooser.isShowing());
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertNotNull(engine);
		if (silentEngine)
			engine.setOnUtteranceProgressListener(null);
		// The engine has started.
		shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		idle();
		return viewer;
	}

	/** A long press on the word as a user makes it; the selection's tool pops up with the dictionary button. */
	static void longPressOnTheWord(HYFDocviewer viewer) throws InterruptedException {
		longPressOnTheWord(viewer, "apple");
	}

	static void longPressOnTheWord(HYFDocviewer viewer, String word) throws InterruptedException {
		// The page drawn on the screen.
		ViewerJobsTest.waitFor(() -> viewer.mscreenView.mpagePictures.misPaintFinish);
		idle();
		long t = android.os.SystemClock.uptimeMillis();
		viewer.mscreenView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 60, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
		assertEquals(word, viewer.mscreenView.copySelectedText());
		assertTrue(viewer.popTools.isShowing());
	}

	@Test
	public void dictionaryIsRefusedUnregisteredAndOfferedForSaleRegistered() throws Exception {
		HYFDocviewer viewer = open(pdf("Word.pdf", "apple"));
		longPressOnTheWord(viewer);
		viewer.translate.performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialogText(dialog).contains(string("noregisttip")));
		dialog.dismiss();

		// Registered, but the dictionary not bought: the purchase is offered.
		LicenceTestSupport.payAsActivationDoes();
		viewer.translate.performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof com.belralin.RegistrationDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void dictionaryLooksUpTheSelectedWordWhenBought() throws Exception {
		payAsActivationDoes();
		HYFDocviewer viewer = open(pdf("Word.pdf", "apple"));
		longPressOnTheWord(viewer);
		viewer.translate.performClick();
		idle();
		android.widget.PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(shown.isShowing());
		View content = shown.getContentView();
		com.belralin.EcWordView word = content instanceof com.belralin.EcWordView ? (com.belralin.EcWordView) content
				: (com.belralin.EcWordView) content.findViewById(ViewerJobsTest.id("ecwordview"));
		assertTrue(word.getSelectWord(), word.getSelectWord().startsWith("apple  &"));
		// The pop-up drawn: the word, its phonetic (in the phonetic font) and its meaning.
		final java.util.List<String> drawn = new java.util.ArrayList<String>();
		word.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, android.graphics.Paint paint) {
				drawn.add(text);
				super.drawText(text, x, y, paint);
			}
		});
		assertTrue(drawn.toString(), drawn.contains("\u02c8\u00e6pl"));
		assertTrue(drawn.toString(), String.join(" ", drawn).contains("n. \u82f9\u679c a round fruit"));
	}

	/** The latest toast's text; the program's own toasts carry it in their view. */
	static String lastToast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		if (toast == null || (text != null && text.length() > 0))
			return text;
		return ViewerJobsTest.texts(toast.getView()).trim();
	}

	@Test
	public void dictionaryTellsOfAWordItDoesNotHold() throws Exception {
		payAsActivationDoes();
		HYFDocviewer viewer = open(pdf("Odd.pdf", "zyxwv"));
		longPressOnTheWord(viewer, "zyxwv");
		viewer.translate.performClick();
		idle();
		assertEquals(string("no_find"), lastToast());
	}

	@Test
	public void readAloudInALanguageTheEngineLacksIsRefused() throws Exception {
		payAsActivationDoes();
		installEngine("com.iflytek.speechcloud");
		HYFDocviewer viewer = open(pdf("Foreign.pdf", "Not in this language"));
		ViewerJobsTest.toolsMenu(viewer, "view_tool_read");
		((ListView) ShadowDialog.getLatestDialog().findViewById(ViewerJobsTest.id("lv_tts"))).performItemClick(null, 0, 0);
		idle();
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		idle();
		assertEquals(1, viewer.mscreenView.tts.getInitStatus());
		assertEquals(string("voice_error"), lastToast());
		assertTrue(shadowOf(engine).getSpokenTextList().isEmpty());
		assertTrue(viewer.mReadbar.getVisibility() != View.VISIBLE);
	}

	/** CHM's encoded integer: 7 bits a byte, high bit set on all but the last. */
	static void encint(java.io.ByteArrayOutputStream out, int v) {
		int shift = 28;
		while (shift > 0 && (v >>> shift) == 0)
			shift -= 7;
		for (; shift > 0; shift -= 7)
			out.write(0x80 | ((v >>> shift) & 0x7f));
		out.write(v & 0x7f);
	}

	static void le(java.io.ByteArrayOutputStream out, long v, int bytes) {
		for (int i = 0; i < bytes; i++)
			out.write((int) (v >>> (8 * i)) & 0xff);
	}

	/**
	 * A CHM book of two chapters with its contents sitemap: an ITSF file whose directory is one
	 * PMGL chunk and whose files all lie uncompressed in section 0, beside the LZX section's
	 * control data and reset table that a reader looks for.
	 */
	static File chm(String name) throws Exception {
		java.util.LinkedHashMap<String, byte[]> files = new java.util.LinkedHashMap<>();
		files.put("/toc.hhc", ("<html><body><ul>"
				+ "<li><object type=\"text/sitemap\"><param name=\"Name\" value=\"The First Tale\"><param name=\"Local\" value=\"ch1.htm\"></object>"
				+ "<li><object type=\"text/sitemap\"><param name=\"Name\" value=\"The Second Tale\"><param name=\"Local\" value=\"ch2.htm\"></object>"
				+ "</ul></body></html>").getBytes("UTF-8"));
		for (int c = 1; c <= 2; c++) {
			StringBuilder body = new StringBuilder("<html><head><title>Tale " + c + "</title></head><body>");
			for (int i = 1; i <= 40; i++)
				body.append("<p>Tale ").append(c).append(", line ").append(i).append(".</p>");
			files.put("/ch" + c + ".htm", body.append("</body></html>").toString().getBytes("UTF-8"));
		}
		java.io.ByteArrayOutputStream control = new java.io.ByteArrayOutputStream();
		le(control, 6, 4);
		control.write("LZXC".getBytes("US-ASCII"));
		le(control, 2, 4); // version
		le(control, 2, 4); // reset interval
		le(control, 2, 4); // window size, in 32 KB
		le(control, 1, 4); // windows per reset
		le(control, 0, 4);
		files.put("::DataSpace/Storage/MSCompressed/ControlData", control.toByteArray());
		java.io.ByteArrayOutputStream reset = new java.io.ByteArrayOutputStream();
		le(reset, 2, 4); // version
		le(reset, 1, 4); // blocks
		le(reset, 8, 4);
		le(reset, 0x28, 4); // table offset
		le(reset, 0, 8); // uncompressed length
		le(reset, 0, 8); // compressed length
		le(reset, 0x8000, 8); // block length
		le(reset, 0, 8); // block 0 at 0
		files.put("::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable", reset.toByteArray());
		files.put("::DataSpace/Storage/MSCompressed/Content", new byte[0]);

		int chunk = 4096;
		java.io.ByteArrayOutputStream entries = new java.io.ByteArrayOutputStream();
		java.io.ByteArrayOutputStream section0 = new java.io.ByteArrayOutputStream();
		for (java.util.Map.Entry<String, byte[]> f : files.entrySet()) {
			byte[] n = f.getKey().getBytes("UTF-8");
			encint(entries, n.length);
			entries.write(n);
			encint(entries, 0); // section 0, uncompressed
			encint(entries, section0.size());
			encint(entries, f.getValue().length);
			section0.write(f.getValue());
		}
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		out.write("ITSF".getBytes("US-ASCII"));
		le(out, 3, 4); // version
		le(out, 96, 4); // header length
		le(out, 1, 4);
		le(out, 0, 4); // time stamp
		le(out, 0x409, 4); // language
		out.write(new byte[32]); // two GUIDs
		le(out, 96, 8); // header section 0 offset (unused here)
		le(out, 0, 8);
		le(out, 96, 8); // directory offset
		le(out, 84 + chunk, 8); // directory length
		le(out, 96 + 84 + chunk, 8); // content offset
		out.write("ITSP".getBytes("US-ASCII"));
		le(out, 1, 4); // version
		le(out, 84, 4); // header length
		le(out, 10, 4);
		le(out, chunk, 4); // chunk size
		le(out, 2, 4); // quick-ref density
		le(out, 1, 4); // index depth
		le(out, -1, 4); // root index chunk: none
		le(out, 0, 4); // first PMGL chunk
		le(out, 0, 4); // last PMGL chunk
		le(out, -1, 4);
		le(out, 1, 4); // chunks
		le(out, 0x409, 4);
		out.write(new byte[32]);
		out.write("PMGL".getBytes("US-ASCII"));
		le(out, chunk - 20 - entries.size(), 4); // free space
		le(out, 0, 4);
		le(out, -1, 4); // previous chunk
		le(out, -1, 4); // next chunk
		out.write(entries.toByteArray());
		out.write(new byte[chunk - 20 - entries.size()]);
		out.write(section0.toByteArray());
		File file = new File(Environment.getExternalStorageDirectory(), name);
		java.nio.file.Files.write(file.toPath(), out.toByteArray());
		return file;
	}

	static String pageText(HYFDocviewer viewer) {
		return viewer.mscreenView.mContent.getAllTextInThePageForPDF(viewer.mscreenView.mcurPageNumber);
	}

	/** Waits until the chapter is shown, its page holding the line, and takes another chapter switch. */
	static void waitForChapter(HYFDocviewer viewer, int index, String line) throws InterruptedException {
		ViewerJobsTest.waitFor(() -> viewer.mscreenView.chapterIndex == index && viewer.mscreenView.isLoadFileFinish
				&& !viewer.mscreenView.isrunning && !viewer.mscreenView.mpagePictures.isRendering()
				&& !viewer.mscreenView.isPress && pageText(viewer).contains(line));
		assertEquals(index, viewer.mscreenView.chapterIndex);
		assertTrue(pageText(viewer), pageText(viewer).contains(line));
	}

	@Test
	public void chmBookOpensAtItsFirstChapterAndGoesToTheNextThePreviousAndAListedOne() throws Exception {
		File file = chm("Tales.chm");
		// Handed over by the system, with the type it gives .chm.
		ShadowStatFs.registerStats(new File("/sdcard"), 1 << 20, 1 << 19, 1 << 19);
		controller = Robolectric.buildActivity(HYFDocviewer.class, ViewerJobsTest.viewIntent(file)).setup();
		HYFDocviewer viewer = controller.get();
		ViewerJobsTest.waitFor(() -> viewer.chapterBar != null);
		assertEquals(15, Constant.docType);
		assertNotNull(viewer.chapterBar);
		assertEquals(2, viewer.mscreenView.mFileList.size());
		waitForChapter(viewer, 0, "Tale 1, line 1.");

		viewer.chapterBar.nextChapterView.performClick();
		waitForChapter(viewer, 1, "Tale 2, line 1.");

		viewer.chapterBar.lastChapterView.performClick();
		waitForChapter(viewer, 0, "Tale 1, line 1.");

		// The chapter list: the book's contents, and a tap on one opens it.
		viewer.chapterBar.chapterView.performClick();
		idle();
		assertTrue(viewer.slideMenu.isMenuShowing());
		ListView list = (ListView) viewer.slideMenu.findViewById(ViewerJobsTest.id("lv_outline"));
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		waitForChapter(viewer, 1, "Tale 2, line 1.");
	}
}
