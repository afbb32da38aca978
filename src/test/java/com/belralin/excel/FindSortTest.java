package com.belralin.excel;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belralin.docviewer.Constant;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Find and replace, and sorting a range. */
@RunWith(RobolectricTestRunner.class)
public class FindSortTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file;
	private ExcelEditActivity a;
	private SheetView s;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("S");
		String[] names = { "pear", "apple", "fig", "apple pie" };
		double[] prices = { 3, 1, 2, 5 };
		for (int i = 0; i < names.length; i++) {
			sheet.createRow(i).createCell(0).setCellValue(names[i]);
			sheet.getRow(i).createCell(1).setCellValue(prices[i]);
		}
		wb.createSheet("T").createRow(0).createCell(0).setCellValue("apple");
		file = ExcelTests.save(wb, tmp.newFile("find.xls"));
		a = ExcelTests.open(file).get();
		s = a.sheetController.getCurrentSheet();
		ExcelTests.editMode(a);
	}

	private Point cursor() {
		return s.getmouseChooseInfo().getMousePoint();
	}

	@Test
	public void findThenNextThenReplace() throws Exception {
		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "exceledit_find");
		View popup = a.findPopup.getContentView();
		((EditText) popup.findViewById(ExcelTests.id("et_title_click_content"))).setText("APPLE");
		((EditText) popup.findViewById(ExcelTests.id("EditTextReplace"))).setText("plum");
		ExcelTests.click(popup.findViewById(ExcelTests.id("iv_title_click_search")));
		assertEquals(new Point(0, 1), cursor());
		assertEquals(View.VISIBLE, a.findReplaceBar.getVisibility());

		ExcelTests.click(a.findViewById(ExcelTests.id("search_forward_btn")));
		assertEquals(new Point(0, 3), cursor());
		ExcelTests.click(a.findViewById(ExcelTests.id("search_backward_btn")));
		assertEquals(new Point(0, 1), cursor());

		ExcelTests.click(a.findViewById(ExcelTests.id("search_replace_btn")));
		assertEquals("plum", s.getCellAt(0, 1).mcellString);
		assertEquals(new Point(0, 3), cursor());
		ExcelTests.click(a.findViewById(ExcelTests.id("search_replaceall_btn")));
		assertEquals("plum pie", s.getCellAt(0, 3).mcellString);
		assertEquals(ExcelTests.text("excel_replace_succeed"), ExcelTests.lastToast());

		ExcelTests.saveByMenu(a);
		try (Workbook saved = ExcelTests.load(file)) {
			assertEquals("plum", saved.getSheet("S").getRow(1).getCell(0).getStringCellValue());
			assertEquals("plum pie", saved.getSheet("S").getRow(3).getCell(0).getStringCellValue());
			assertEquals("apple", saved.getSheet("T").getRow(0).getCell(0).getStringCellValue());
		}
	}

	@Test
	public void notFound() {
		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "exceledit_find");
		View popup = a.findPopup.getContentView();
		((EditText) popup.findViewById(ExcelTests.id("et_title_click_content"))).setText("kiwi");
		ExcelTests.click(popup.findViewById(ExcelTests.id("iv_title_click_search")));
		assertEquals(ExcelTests.text("excel_dont_find_message"), ExcelTests.lastToast());
	}

	@Test
	public void sortARangeByItsSecondColumn() {
		Constant.appStyle = 1;
		try {
			ExcelTests.selectRange(a, 0, 0, 1, 3);
		} finally {
			Constant.appStyle = 0;
		}
		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "exceledit_sort");
		Dialog d = ExcelTests.lastDialog();
		((Spinner) d.findViewById(ExcelTests.id("SpinnerSort"))).setSelection(1);
		((Spinner) d.findViewById(ExcelTests.id("SpinnerAscend"))).setSelection(1);
		ExcelTests.dialogButton("btn_ok");
		assertEquals(5, s.getCellAt(1, 0).mBValue, 0);
		assertEquals(3, s.getCellAt(1, 1).mBValue, 0);
		assertEquals(2, s.getCellAt(1, 2).mBValue, 0);
		assertEquals(1, s.getCellAt(1, 3).mBValue, 0);
		assertEquals("pear", s.getCellAt(0, 0).mcellString);
	}
}
