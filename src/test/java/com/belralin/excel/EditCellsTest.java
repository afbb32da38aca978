package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Typing into the cell editor stores text, numbers and TRUE/FALSE in the cell tapped. */
@RunWith(RobolectricTestRunner.class)
public class EditCellsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("S").createRow(0).createCell(0).setCellValue("old");
		File file = ExcelTests.save(wb, tmp.newFile("edit.xls"));
		a = ExcelTests.open(file).get();
	}

	@Test
	public void textNumbersAndBooleans() {
		ExcelTests.tapCell(a, 1, 1);
		ExcelTests.type(a, "Hello");
		ExcelTests.tapCell(a, 1, 2);
		ExcelTests.type(a, "12.5");
		ExcelTests.tapCell(a, 1, 3);
		ExcelTests.type(a, "true");

		SheetView s = a.sheetController.getCurrentSheet();
		cellData text = s.getCellAt(1, 1);
		assertEquals("Hello", text.mcellString);
		assertEquals(0, text.mtype);
		cellData number = s.getCellAt(1, 2);
		assertEquals(2, number.mtype);
		assertEquals(12.5, number.mBValue, 0);
		cellData bool = s.getCellAt(1, 3);
		assertEquals("TRUE", bool.mcellString);
		assertEquals(2, bool.mresultType);
		assertEquals("old", s.getCellAt(0, 0).mcellString);
		assertNull(s.getCellAt(2, 2));
		assertEquals(true, a.sheetController.modified);
	}
}
