package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import stubprinter.RawPrinter;

/** Job 1: printing a document from the print settings dialog, and cancelling a job. */
@RunWith(RobolectricTestRunner.class)
public class PrintDocumentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Activity activity;
	RawPrinter printer;
	Document document;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		payForPrinting();
		printer = startPrinter(tmp, "127.0.0.1");
		setPrinterHosts(activity, "127.0.0.1:" + printer.queryPort());
		document = new Document(tmp.newFolder("pages"), 3);
		// as the viewer opens it from its print menu
		new PrintSetting(activity, new File(tmp.getRoot(), "report.pdf").getPath(), document, null)
				.showPrintDialogWithPages(false, 3);
		idle();
		click("printer_discovery");
		assertTrue(waitFor(() -> view("rpd_ok") != null));
		click("rpd_ok");
	}

	@After
	public void tearDown() {
		printer.close();
		resetPayment();
	}

	@Test
	public void printsChosenPagesAsCollatedCopies() throws Exception {
		((RadioButton) view("print_range_page")).setChecked(true);
		((EditText) view("pages_edit_start")).setText("2");
		((EditText) view("pages_edit_end")).setText("3");
		((EditText) view("copies_edit")).setText("2");
		((CheckBox) view("collate_checkbox")).setChecked(true);
		click("print_start");

		assertTrue(waitFor(() -> printer.jobs() == 1));
		String data = text(printer.received());
		assertTrue(data.startsWith("\u001b%-12345X@PJL JOB"));
		assertTrue(data.contains("@PJL SET QTY=2\r\n"));
		assertEquals(2, count(data, "\u001b*rC\f"));
		assertTrue(data.endsWith("@PJL EOJ\r\n\u001b%-12345X"));
		assertEquals(Arrays.asList(2, 3), document.asked);
	}

	String received() {
		try {
			return text(printer.received());
		} catch (java.io.IOException e) {
			return "";
		}
	}

	@Test
	public void cancellingStopsTheJob() throws Exception {
		// the viewer's BACK key stops the print engine while page 2 is asked for
		document.onPage2 = () -> PrintSetting.printEngine.stopped = true;
		click("print_start");

		assertTrue(waitFor(() -> document.asked.contains(2)));
		assertTrue(waitFor(() -> count(received(), "\u001b*rC\f") == 1));
		settle(1000);
		String data = text(printer.received());
		assertEquals(1, count(data, "\u001b*rC\f"));
		assertFalse(data.contains("@PJL EOJ"));
	}

	String okMessage() {
		String m = ((android.widget.TextView) view("ok_dlg_text")).getText().toString();
		click("ok_dlg_ok");
		return m;
	}

	@Test
	public void wrongRangeOrCopiesAreRefused() {
		((RadioButton) view("print_range_page")).setChecked(true);
		((EditText) view("pages_edit_start")).setText("3");
		((EditText) view("pages_edit_end")).setText("2");
		click("print_start");
		assertEquals(string("end_page_no_less_print"), okMessage());
		((EditText) view("pages_edit_start")).setText("4");
		click("print_start");
		assertEquals(string("page_range_print"), okMessage());
		((EditText) view("pages_edit_start")).setText("1");
		((EditText) view("copies_edit")).setText("1000");
		click("print_start");
		assertEquals(string("copy_range_print"), okMessage());
		settle(300);
		assertTrue(document.asked.isEmpty());
	}
}
