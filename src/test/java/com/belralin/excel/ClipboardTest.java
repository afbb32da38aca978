package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Cut, copy, paste, paste special and clear from the sheet's context menu. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;
	private SheetView s;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		Row r = wb.createSheet("S").createRow(0);
		r.createCell(0).setCellValue(5);
		r.createCell(1).setCellFormula("A1*2");
		r.getCell(1).setCellValue(10);
		CellStyle bold = wb.createCellStyle();
		Font f = wb.createFont();
		f.setBold(true);
		bold.setFont(f);
		r.getCell(1).setCellStyle(bold);
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("clip.xls"))).get();
		s = a.sheetController.getCurrentSheet();
		ExcelTests.editMode(a);
	}

	@Test
	public void copyPasteCutAndClear() {
		ExcelTests.contextMenu(a, 0, 0, 104);
		ExcelTests.contextMenu(a, 0, 2, 105);
		assertEquals(5, s.getCellAt(0, 2).mBValue, 0);
		assertEquals(5, s.getCellAt(0, 0).mBValue, 0);

		ExcelTests.contextMenu(a, 0, 2, 103);
		ExcelTests.contextMenu(a, 2, 3, 105);
		assertEquals(5, s.getCellAt(2, 3).mBValue, 0);
		assertNull(s.getCellAt(0, 2));

		ExcelTests.contextMenu(a, 2, 3, 107);
		assertEquals("", s.getCellAt(2, 3).mcellString);
	}

	@Test
	public void pasteSpecialValuesAndFormats() {
		ExcelTests.contextMenu(a, 1, 0, 104);
		ExcelTests.contextMenu(a, 1, 2, 106);
		AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
		modes.getListView().performItemClick(null, 2, 2);
		ExcelTests.click(modes.getButton(DialogInterface.BUTTON_POSITIVE));
		cellData value = s.getCellAt(1, 2);
		assertEquals(10, value.mBValue, 0);
		assertNull(value.mFormulaString);
		assertEquals(false, value.mBlod);

		ExcelTests.contextMenu(a, 1, 3, 106);
		modes = ShadowAlertDialog.getLatestAlertDialog();
		modes.getListView().performItemClick(null, 3, 3);
		ExcelTests.click(modes.getButton(DialogInterface.BUTTON_POSITIVE));
		cellData format = s.getCellAt(1, 3);
		assertEquals(true, format.mBlod);
		assertEquals("", format.mcellString);
	}
}
