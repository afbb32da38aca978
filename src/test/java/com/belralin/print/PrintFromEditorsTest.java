package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.docviewer.ViewerJobsTest;
import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.excel.ExcelTests;
import com.belralin.powerpoint.PPTActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubprinter.RawPrinter;

/** Printing from each editor's File > Print to the stand-in network printer, paid as the activation writes it. */
@RunWith(RobolectricTestRunner.class)
public class PrintFromEditorsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	ActivityController<HYFDocviewer> viewer;
	RawPrinter printer;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		payForPrinting();
		printer = startPrinter(tmp, "127.0.0.1");
		setPrinterHosts(RuntimeEnvironment.getApplication(), "127.0.0.1:" + printer.queryPort());
	}

	@After
	public void tearDown() {
		try {
			if (viewer != null)
				viewer.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
			printer.close();
			resetPayment();
		}
	}

	@Test
	public void viewerPrintsTheDocumentsPages() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Print.pdf");
		try (PDDocument doc = ViewerJobsTest.linePages("Page 1 to print", "Page 2 to print")) {
			doc.save(file);
		}
		// opened from the start screen's file list, which has chosen the card
		ViewerJobsTest.useTestCard();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		viewer = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		HYFDocviewer activity = viewer.get();
		assertTrue(waitFor(() -> activity.mscreenView.isLoadFileFinish));

		activity.findViewById(id("OpenFile")).performClick();
		idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(id("viewer_printsetting")).performClick();
		idle();
		printTo(printer);

		assertTrue(waitFor(() -> printer.jobs() == 1 && received().endsWith("@PJL EOJ\r\n\u001b%-12345X")));
		List<List<byte[]>> pages = rasterPages(printer.received());
		assertEquals(2, pages.size());
		// each sheet carries its page's text
		assertTrue(blackDots(pages.get(0)) > 0);
		assertTrue(blackDots(pages.get(1)) > 0);
	}

	@Test
	public void spreadsheetPrintsTheSheet() throws Exception {
		ExcelTests.mountStorage();
		ExcelEditActivity editor = ExcelTests.open(ExcelTests.fruit(tmp.newFile("fruit.xls"))).get();
		ExcelTests.menu(editor, "OpenFile");
		ExcelTests.item(editor, "word_printsetting");
		printTo(printer);

		assertTrue(waitFor(() -> printer.jobs() == 1));
		byte[] data = printer.received();
		assertTrue(text(data).startsWith("\u001b%-12345X@PJL JOB"));
		List<List<byte[]>> pages = rasterPages(data);
		assertEquals(1, pages.size());
		assertTrue(blackDots(pages.get(0)) > 0);
	}

	@Test
	public void presentationPrintsBothSlidesOfADeckWithoutPictures() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "talk.pptx");
		try (XMLSlideShow show = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(file)) {
			show.createSlide().createTextBox().setText("First slide");
			show.createSlide().createTextBox().setText("Second slide");
			show.write(out);
		}
		PPTSurfaceView.pptLoadFinish = false;
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class).putExtra("filename", file.getPath());
		PPTActivity activity = Robolectric.buildActivity(PPTActivity.class, open).setup().get();
		assertTrue(waitFor(() -> PPTSurfaceView.pptLoadFinish && activity.surfaceView.mCurPicture.m_pagepic != null));

		// File > Print, then the printer typed in by its address
		activity.findViewById(2131231511).performClick();
		idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(2131231929).performClick();
		idle();
		printTo(printer);

		assertTrue(waitFor(() -> printer.jobs() == 1));
		String data = text(printer.received());
		assertEquals(2, count(data, "\u001b*rC\f"));
		assertTrue(data.endsWith("@PJL EOJ\r\n\u001b%-12345X"));
		// each slide's text is on its page
		for (List<byte[]> page : rasterPages(printer.received()))
			assertTrue(blackDots(page) > 0);
		activity.finish();
	}

	String received() {
		try {
			return text(printer.received());
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
