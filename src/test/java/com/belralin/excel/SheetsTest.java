package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupWindow;

/** The tab bar under the sheet switches, adds, renames and deletes sheets. */
@RunWith(RobolectricTestRunner.class)
public class SheetsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;
	private SheetManager sheets;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("One").createRow(0).createCell(0).setCellValue("first");
		wb.createSheet("Two").createRow(0).createCell(0).setCellValue("second");
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("sheets.xls"))).get();
		sheets = a.sheetController;
	}

	private SheetTabEditText tab(int i) {
		return (SheetTabEditText) a.sheetNameBar.sheetLayout.getChildAt(i);
	}

	@Test
	public void switchAndAdd() {
		assertEquals(3, a.sheetNameBar.sheetLayout.getChildCount());
		ExcelTests.click(tab(1));
		assertEquals(1, sheets.getCurrentSheetIndex());
		assertEquals("second", sheets.getCurrentSheet().getCellAt(0, 0).mcellString);

		ExcelTests.click(tab(2));
		assertEquals(3, sheets.getSheetCount());
		assertEquals(2, sheets.getCurrentSheetIndex());
		assertEquals(a.getString(ExcelTests.string("sheet_new_string")) + "1", sheets.getSheetNameAt(2));
		assertEquals(4, a.sheetNameBar.sheetLayout.getChildCount());
	}

	@Test
	public void renameAndDelete() {
		ExcelTests.click(tab(1));
		tab(1).performLongClick();
		PopupWindow tip = a.sheetNameBar.tipPopup;
		ExcelTests.click(tip.getContentView().findViewById(ExcelTests.id("edit_sheetname")));
		tab(1).requestFocus();
		tab(1).setText("Totals");
		assertEquals("Totals", sheets.getSheetNameAt(1));

		tab(1).performLongClick();
		ExcelTests.click(a.sheetNameBar.tipPopup.getContentView().findViewById(ExcelTests.id("delete_sheetname")));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ExcelTests.waitFor("the sheet to go", () -> sheets.getSheetCount() == 1);
		assertEquals("One", sheets.getSheetNameAt(0));
		assertSame(sheets.getSheetAt(0), sheets.getCurrentSheet());
		assertEquals(2, a.sheetNameBar.sheetLayout.getChildCount());
	}
}
