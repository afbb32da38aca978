package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
