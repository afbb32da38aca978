package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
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
import java.util.List;

import stubprinter.RawPrinter;

/** Printing from the document viewer: its File > Print, to the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintFromViewerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	ActivityController<HYFDocviewer> controller;
	RawPrinter printer;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		Constant.selectedPath = Environment.getExternalStorageDirectory().getPath();
		payForPrinting();
		printer = startPrinter(tmp, "127.0.0.1");
		setPrinterHosts(RuntimeEnvironment.getApplication(), "127.0.0.1:" + printer.queryPort());
	}

	@After
	public void tearDown() {
		try {
			if (controller != null)
				controller.pause().stop().destroy();
		} finally {
			Constant.g_isviewerrunning = false;
			printer.close();
			resetPayment();
		}
	}

	@Test
	public void viewerPrintsTheDocumentsPages() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "Print.pdf");
		PDDocument doc = new PDDocument();
		for (int p = 1; p <= 2; p++) {
			PDPage page = new PDPage();
			doc.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(doc, page);
			cs.beginText();
			cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 40);
			cs.newLineAtOffset(72, 600);
			cs.showText("Page " + p + " to print");
			cs.endText();
			cs.close();
		}
		doc.save(file);
		doc.close();
		// opened from the start screen's file list
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYFDocviewer.class);
		intent.putExtra("filename", file.getAbsolutePath());
		controller = Robolectric.buildActivity(HYFDocviewer.class, intent).setup();
		HYFDocviewer viewer = controller.get();
		assertTrue(waitFor(() -> viewer.mscreenView.isLoadFileFinish));

		viewer.findViewById(id("OpenFile")).performClick();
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

	String received() {
		try {
			return text(printer.received());
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
