package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Opening a workbook from the file list shows its sheets, cells, sizes and merges. */
@RunWith(RobolectricTestRunner.class)
public class OpenWorkbookTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		ExcelTests.mountStorage();
	}

	@Test
	public void opensSheetsCellsSizesAndMerges() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet first = wb.createSheet("Costs");
		Row r = first.createRow(0);
		r.createCell(0).setCellValue("Rent");
		r.createCell(1).setCellValue(1200.5);
		first.createRow(1).createCell(1).setCellFormula("B1*2");
		first.getRow(1).getCell(1).setCellValue(2401);
		first.setColumnWidth(0, 20 * 256);
		first.getRow(1).setHeightInPoints(30);
		first.createRow(3).createCell(0).setCellValue("Merged");
		first.addMergedRegion(new CellRangeAddress(3, 4, 0, 2));
		wb.createSheet("Notes").createRow(2).createCell(2).setCellValue(true);
		File file = ExcelTests.save(wb, tmp.newFile("book.xlsx"));

		ExcelEditActivity a = ExcelTests.open(file).get();

		SheetManager sheets = a.sheetController;
		assertEquals(2, sheets.getSheetCount());
		assertEquals("Costs", sheets.getSheetNameAt(0));
		assertEquals("Notes", sheets.getSheetNameAt(1));
		SheetView costs = sheets.getSheetAt(0);
		assertEquals("Rent", costs.getCellAt(0, 0).mcellString);
		assertEquals(1200.5, costs.getCellAt(1, 0).mBValue, 0);
		cellData formula = costs.getCellAt(1, 1);
		assertEquals("=B1*2", formula.mFormulaString);
		assertEquals("2401", formula.mcellString);
		assertEquals(140, costs.getSheetViewColumnVector().findValue(0));
		assertEquals(40, costs.getSheetViewRVector().findValue(1));
		cellData merged = costs.getCellAt(0, 3);
		assertEquals(3, merged.mcol);
		assertEquals(2, merged.mrow);
		assertTrue(costs.getCellAt(2, 4).bmerge);
		assertEquals("TRUE", sheets.getSheetAt(1).getCellAt(2, 2).mcellString);
		assertNotNull(sheets.getCurrentSheet());
	}

	/** BACK once the first sheet shows, while a long one still loads, stops the read and closes. */
	@Test
	public void backStopsALongRead() throws Exception {
		org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook();
		wb.createSheet("First").createRow(0).createCell(0).setCellValue("short");
		Sheet longSheet = wb.createSheet("Long");
		for (int r = 0; r < 4000; r++) {
			Row row = longSheet.createRow(r);
			for (int c = 0; c < 5; c++) {
				row.createCell(c).setCellValue(r * 10 + c);
			}
		}
		wb.createSheet("Last").createRow(0).createCell(0).setCellValue("end");
		File file = ExcelTests.save(wb, tmp.newFile("long.xls"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelEditActivity.class);
		intent.putExtra("filename", file.getAbsolutePath());
		ActivityController<ExcelEditActivity> c = Robolectric.buildActivity(ExcelEditActivity.class, intent);
		ExcelEditActivity a = c.get();
		// readWorkbook is synchronized on the activity: the read starts once the screen is up.
		synchronized (a) {
			c.setup();
		}
		ExcelTests.waitFor("the first sheet", () -> a.sheetController.getSheetCount() > 0
				&& "First".equals(a.sheetController.getSheetNameAt(0)));

		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertTrue(a.isFinishing());
		assertFalse(a.loadState.isReading());
		int read = a.sheetController.getSheetCount();
		assertTrue("read on to the end", read < 3);
		if (read == 2) {
			assertNull(a.sheetController.getSheetAt(1).getCellAt(0, 3999));
		}
	}
}
