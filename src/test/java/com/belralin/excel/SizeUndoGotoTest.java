package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Row height and column width, undo and redo, and going to a cell by its address. */
@RunWith(RobolectricTestRunner.class)
public class SizeUndoGotoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;
	private SheetView s;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		Row r = wb.createSheet("S").createRow(0);
		r.createCell(0).setCellValue("A rather long line of text");
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("size.xls"))).get();
		s = a.sheetController.getCurrentSheet();
		ExcelTests.editMode(a);
	}

	private void cellsTab(String item) {
		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_calcbtn");
		ExcelTests.item(a, item);
	}

	private void answer(String text) {
		((EditText) ExcelTests.lastDialog().findViewById(ExcelTests.id("EditTextPos"))).setText(text);
		ExcelTests.dialogButton("btn_ok");
	}

	@Test
	public void rowHeightAndColumnWidthSetAndFitted() {
		ExcelTests.tapCell(a, 0, 0);
		cellsTab("excel_format_rheight");
		answer("45");
		assertEquals(45, s.getSheetViewRVector().findValue(0));
		cellsTab("excel_format_cwidth");
		answer("30");
		assertEquals(30, s.getSheetViewColumnVector().findValue(0));
		cellsTab("excel_format_cwidthfit");
		assertTrue(s.getSheetViewColumnVector().findValue(0) > 30);
		cellsTab("excel_format_rheightfit");
		assertTrue(s.getSheetViewRVector().findValue(0) < 45);

		cellsTab("excel_format_rheight");
		answer("999");
		assertEquals(ExcelTests.text("InputError"), ExcelTests.lastToast());
	}

	@Test
	public void undoThenRedoRecalculateTheFormulas() throws Exception {
		File file = ExcelTests.fruit(tmp.newFile("fruit.xls"));
		ExcelEditActivity fruit = ExcelTests.open(file).get();
		SheetView sheet = fruit.sheetController.getCurrentSheet();
		ExcelTests.editMode(fruit);
		ExcelTests.tapCell(fruit, 1, 0);
		ExcelTests.type(fruit, "100");
		assertEquals("137", sheet.getCellAt(1, 3).mcellString);

		ExcelTests.menu(fruit, "OpenEdit");
		assertEquals(ExcelTests.text("undo_insert"),
				((TextView) fruit.popupContentView.findViewById(ExcelTests.id("excel_edit_undo"))).getText().toString());
		ExcelTests.item(fruit, "exceledit_undo");
		assertEquals("12", sheet.getCellAt(1, 0).mcellString);
		assertEquals("49", sheet.getCellAt(1, 3).mcellString);
		assertEquals("19", sheet.getCellAt(2, 1).mcellString);

		ExcelTests.menu(fruit, "OpenEdit");
		assertEquals(ExcelTests.text("forward_insert"),
				((TextView) fruit.popupContentView.findViewById(ExcelTests.id("excel_edit_undo"))).getText().toString());
		ExcelTests.item(fruit, "exceledit_undo");
		assertEquals("137", sheet.getCellAt(1, 3).mcellString);
		assertEquals("107", sheet.getCellAt(2, 1).mcellString);
		ExcelTests.saveByMenu(fruit);
		try (Workbook saved = ExcelTests.load(file)) {
			assertEquals(137, saved.getSheet("Fruit").getRow(3).getCell(1).getNumericCellValue(), 0);
			assertEquals(107, saved.getSheet("Fruit").getRow(1).getCell(2).getNumericCellValue(), 0);
		}
	}

	@Test
	public void goToACellAndABadAddressRefused() {
		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "excel_view_goto");
		((ListView) a.popupContentView.findViewById(ExcelTests.id("excel_edit_gotosheet"))).performItemClick(null, 0, 0);
		answer("C7");
		assertEquals(2, s.getmouseChooseInfo().getMousePoint().x);
		assertEquals(6, s.getmouseChooseInfo().getMousePoint().y);
		assertEquals("C7", ((TextView) a.findViewById(ExcelTests.id("EditText01"))).getText().toString());

		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "excel_view_goto");
		((ListView) a.popupContentView.findViewById(ExcelTests.id("excel_edit_gotosheet"))).performItemClick(null, 0, 0);
		answer("7C");
		TextView message = (TextView) ExcelTests.lastDialog().findViewById(ExcelTests.id("tv_message"));
		assertEquals(ExcelTests.text("excel_parmter_error"), message.getText().toString());
		assertEquals(2, s.getmouseChooseInfo().getMousePoint().x);
	}
}
