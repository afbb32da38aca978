package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Cells, rows and columns inserted from the Insert menu and deleted from the context menu. */
@RunWith(RobolectricTestRunner.class)
public class InsertDeleteTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;
	private SheetView s;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("S");
		Row r = sheet.createRow(0);
		r.createCell(0).setCellValue("a");
		r.createCell(1).setCellValue("b");
		sheet.createRow(1).createCell(0).setCellValue("c");
		sheet.createRow(2).createCell(1).setCellValue("m");
		sheet.addMergedRegion(new CellRangeAddress(2, 3, 1, 2));
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("ins.xls"))).get();
		s = a.sheetController.getCurrentSheet();
		ExcelTests.editMode(a);
	}

	private void insert(int col, int row, int choice) {
		ExcelTests.tapCell(a, col, row);
		ExcelTests.menu(a, "OpenInsert");
		ExcelTests.item(a, "excel_insert_cell");
		((ListView) a.popupContentView.findViewById(ExcelTests.id("excel_cell_list"))).performItemClick(null, choice, choice);
	}

	private void delete(int col, int row, int choice) {
		ExcelTests.contextMenu(a, col, row, 108);
		AlertDialog shift = ShadowAlertDialog.getLatestAlertDialog();
		shift.getListView().performItemClick(null, choice, choice);
		ExcelTests.click(shift.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	private String text(int col, int row) {
		cellData c = s.getCellAt(col, row);
		return c == null ? null : c.mcellString;
	}

	@Test
	public void columnsAndShiftedCells() {
		insert(0, 0, 3);
		assertNull(text(0, 0));
		assertEquals("a", text(1, 0));
		assertEquals("b", text(2, 0));
		assertEquals("c", text(1, 1));

		delete(0, 0, 3);
		assertEquals("a", text(0, 0));
		assertEquals("c", text(0, 1));

		insert(0, 0, 0);
		assertEquals("a", text(1, 0));
		assertEquals("c", text(0, 1));

		delete(0, 0, 0);
		assertEquals("a", text(0, 0));
		assertEquals("b", text(1, 0));
	}

	@Test
	public void aRowDeletedFromASumRangeAfterAnInsertedColumn() throws Exception {
		File file = ExcelTests.fruit(tmp.newFile("fruit.xls"));
		a = ExcelTests.open(file).get();
		s = a.sheetController.getCurrentSheet();
		ExcelTests.editMode(a);
		insert(0, 0, 3);
		// plum's entire row, chosen on its name: the reference to its count is gone, not moved
		// onto the sum's own cell, and the sums are computed again.
		delete(1, 2, 2);
		ExcelTests.saveByMenu(a);
		try (Workbook saved = ExcelTests.load(file)) {
			Sheet fruit = saved.getSheet("Fruit");
			Cell sum = fruit.getRow(2).getCell(2);
			assertEquals("SUM(#REF!)", sum.getCellFormula());
			assertEquals("#REF!", sum.getStringCellValue());
			assertEquals("$C$3-D1", fruit.getRow(1).getCell(3).getCellFormula());
			assertEquals("#REF!", fruit.getRow(1).getCell(3).getStringCellValue());
			assertEquals("pear", fruit.getRow(1).getCell(1).getStringCellValue());
		}
	}

	@Test
	public void aColumnInsertedInsideAMergeWidensItAndKeepsTheCellBesideIt() {
		ExcelTests.tapCell(a, 3, 2);
		ExcelTests.type(a, "n");
		insert(2, 0, 3);
		assertEquals(3, s.getCellAt(1, 2).mcol);
		assertEquals("n", text(4, 2));
	}

	@Test
	public void anAbsoluteRefToA1KeepsItsMarkersOnInsertAndDelete() {
		ExcelTests.tapCell(a, 3, 1);
		ExcelTests.type(a, "=$A$1");
		insert(0, 1, 2);
		assertEquals("=$A$1", s.getCellAt(3, 2).mFormulaString);
		delete(2, 0, 3);
		assertEquals("=$A$1", s.getCellAt(2, 2).mFormulaString);
	}

	@Test
	public void aFormulaInTheLastRowMovesWithItsCellWhenCellsAreInsertedAtIt() {
		ExcelTests.tapCell(a, 3, 4);
		ExcelTests.type(a, "=A1");
		insert(3, 4, 1);
		// The row it left is deleted: the formula moves up again and still follows A1.
		delete(0, 4, 2);
		ExcelTests.tapCell(a, 0, 0);
		ExcelTests.type(a, "z");
		ExcelTests.tapCell(a, 1, 1);
		assertEquals("z", text(3, 4));
	}

	@Test
	public void aRowDeletedUnderTwoCellsThatReadEachOther() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("S");
		Row r = sheet.createRow(0);
		r.createCell(26).setCellFormula("AB1+1");
		r.createCell(27).setCellFormula("AA1+1");
		sheet.createRow(1).createCell(0).setCellValue("x");
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("cycle.xls"))).get();
		s = a.sheetController.getCurrentSheet();
		ExcelTests.editMode(a);
		delete(0, 1, 2);
		assertEquals("=AB1+1", s.getCellAt(26, 0).mFormulaString);
		assertEquals("=AA1+1", s.getCellAt(27, 0).mFormulaString);
	}

	@Test
	public void rowsAndAMergeUnmergedOnShift() {
		insert(0, 1, 2);
		assertEquals("a", text(0, 0));
		assertNull(text(0, 1));
		assertEquals("c", text(0, 2));
		delete(0, 1, 2);
		assertEquals("c", text(0, 1));

		ExcelTests.contextMenu(a, 0, 2, 108);
		AlertDialog shift = ShadowAlertDialog.getLatestAlertDialog();
		shift.getListView().performItemClick(null, 0, 0);
		ExcelTests.click(shift.getButton(DialogInterface.BUTTON_POSITIVE));
		AlertDialog unmerge = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ExcelTests.text("excel_unmerge"), ExcelTests.shadowTitle(unmerge));
		ExcelTests.click(unmerge.getButton(DialogInterface.BUTTON_POSITIVE));

		cellData m = s.getCellAt(0, 2);
		assertEquals("m", m.mcellString);
		assertEquals(1, m.mcol);
		assertEquals(1, m.mrow);
		assertFalse(s.getCellAt(0, 3) != null && s.getCellAt(0, 3).bmerge);
	}
}
