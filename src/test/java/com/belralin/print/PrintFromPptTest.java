package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.belralin.docviewer.powerpoint.PPTSurfaceView;
import com.belralin.powerpoint.PPTActivity;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import stubprinter.RawPrinter;

/** Printing from the presentation editor's File > Print: a deck without pictures prints each slide. */
@RunWith(RobolectricTestRunner.class)
public class PrintFromPptTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	RawPrinter printer;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		payForPrinting();
		printer = startPrinter(tmp, "127.0.0.1");
		setPrinterHosts(RuntimeEnvironment.getApplication(), "127.0.0.1:" + printer.queryPort());
	}

	@After
	public void tearDown() {
		printer.close();
		resetPayment();
	}

	@Test
	public void printsBothSlidesOfADeckWithoutPictures() throws Exception {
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
		for (java.util.List<byte[]> page : rasterPages(printer.received()))
			assertTrue(blackDots(page) > 0);
		activity.finish();
	}
}
