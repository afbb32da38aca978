package com.belralin.print;

import static com.belralin.print.PrintTestSupport.*;
import static org.junit.Assert.*;

import com.belralin.excel.ExcelEditActivity;
import com.belralin.excel.ExcelTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubprinter.RawPrinter;

/** Printing a workbook from the spreadsheet editor's File > Print to the network printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintFromExcelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	RawPrinter printer;

	@Before
	public void setUp() throws Exception {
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
	public void fileMenuPrintsTheSheet() throws Exception {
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
}
