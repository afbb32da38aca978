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

import java.io.File;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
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
import org.robolectric.shadows.ShadowTextToSpeech;

/** The viewer's read-aloud and dictionary, reached from its menus as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ViewerSpeechTest {
	private ActivityController<HYFDocviewer> controller;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		Constant.selectedPath = Environment.getExternalStorageDirectory().getPath();
		startState();
		prefs().edit().clear().commit();
		ShadowTextToSpeech.reset();
	}

	/** The program's start state: unregistered, nothing bought. */
	static void startState() {
		Constant.isRegister = false;
		Constant.isPay = true;
		Constant.isPayTTS = Constant.isPayTranslation = false;
		Constant.isDemoVirsion = true;
		Constant.isEditor = Constant.isOpenFingerPaint = Constant.isTranslate = Constant.isPDFTranslate = false;
		Constant.isReading = Constant.isPrint = Constant.isFileManage = Constant.isShowScreenShot = false;
		Constant.isCanVisitLan = Constant.isCanShareFile = Constant.isCanWordTranslate = false;
		Constant.isCanReadCHMEpub = Constant.isCanRemoteHelp = false;
		Constant.isPosterShow = true;
		Constant.notOutTime = true;
	}

	@After
	public void tearDown() {
		try {
			if (controller != null)
				controller.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
			startState();
		}
	}

	static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("psw_info", Context.MODE_PRIVATE);
	}

	/** What ActivationHandler writes and sets when the server reports the speech (5) and dictionary (6) bought. */
	static void payAsActivationDoes() {
		prefs().edit().putString("password", "a1b2c3d4").putBoolean("isRegisterVersion", true)
				.putBoolean("tts", true).putBoolean("translation", true).commit();
		Constant.isPayTTS = true;
		Constant.isPayTranslation = true;
		Constant.isEditor = true;
		Constant.isDemoVirsion = false;
		Constant.isOpenFingerPaint = true;
		Constant.isTranslate = true;
		Constant.isReading = true;
		Constant.isPrint = true;
		Constant.isFileManage = true;
		Constant.isShowScreenShot = true;
	}

	/** A one-page PDF holding the given line. */
	static File pdf(String name, String line) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage();
		doc.addPage(page);
		PDPageContentStream cs = new PDPageContentStream(doc, page);
		cs.beginText();
		cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
		cs.newLineAtOffset(72, 700);
		cs.showText(line);
		cs.endText();
		cs.close();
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
	public void readAloudSpeaksThePageAndPausesPlaysAndReadsItAgain() throws Exception {
		payAsActivationDoes();
		installEngine("com.iflytek.speechcloud");
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		HYFDocviewer viewer = open(pdf("Spoken.pdf", "The first part, the second part"));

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
		ShadowTextToSpeech speech = shadowOf(engine);
		// The engine has started.
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		idle();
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

	/** A long press on the word as a user makes it; the selection's tool pops up with the dictionary button. */
	static void longPressOnTheWord(HYFDocviewer viewer) throws InterruptedException {
		// The page drawn on the screen.
		ViewerJobsTest.waitFor(() -> viewer.mscreenView.mpagePictures.misPaintFinish);
		idle();
		long t = android.os.SystemClock.uptimeMillis();
		viewer.mscreenView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 60, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
		assertEquals("apple", viewer.mscreenView.copySelectedText());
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
		payAsActivationDoes();
		Constant.isPayTranslation = false;
		Constant.isCanWordTranslate = true;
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
		assertTrue(word.getSelectWord(), word.getSelectWord().contains("@n. "));
		assertTrue(word.getSelectWord(), word.getSelectWord().contains("a round fruit"));
	}
}
