package com.belralin.excel;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.Constant;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Calculate list of the Edit menu, which builds with appStyle 1 show: number formats, the
 * automatic sum and the statistics of a range.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculateTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;
	private SheetView s;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		Constant.appStyle = 1;
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("S");
		sheet.createRow(0).createCell(0).setCellValue(1234.5);
		sheet.createRow(1).createCell(0).setCellValue(2);
		sheet.createRow(2).createCell(0).setCellValue(6);
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("calc.xls"))).get();
		s = a.sheetController.getCurrentSheet();
	}

	@After
	public void tearDown() {
		Constant.appStyle = 0;
	}

	private void calculate(int position) {
		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "exceledit_calc");
		ListView list = (ListView) a.popupContentView.findViewById(ExcelTests.id("excel_edit_rnamesheet"));
		list.performItemClick(null, position, position);
	}

	@Test
	public void numberFormats() {
		ExcelTests.tapCell(a, 0, 0);
		calculate(1);
		assertEquals("$1,234.50", s.getCellAt(0, 0).mcellString);
		calculate(2);
		assertEquals("1234.50", s.getCellAt(0, 0).mcellString);
		calculate(3);
		assertEquals("1,235", s.getCellAt(0, 0).mcellString);
		assertEquals(1234.5, s.getCellAt(0, 0).mBValue, 0);
	}

	@Test
	public void statisticsOfARangeAndTheAutomaticSum() {
		calculate(5);
		ExcelTests.drag(a, 0, 0, 0, 2);
		calculate(4);
		TextView info = (TextView) ((android.view.ViewGroup) a.findViewById(ExcelTests.id("RelativeLayoutMove"))).getChildAt(0);
		assertEquals("Average = 414.16666", info.getText().toString().substring(0, 19));
		calculate(6);
		assertEquals("Maximum = 1234.5", info.getText().toString());

		ExcelTests.click(((android.view.ViewGroup) a.findViewById(ExcelTests.id("RelativeLayoutMove"))).getChildAt(1));
		ExcelTests.tapCell(a, 0, 3);
		calculate(0);
		ExcelTests.frame(a);
		ExcelTests.tapCell(a, 0, 5);
		assertEquals("=SUM(A1:A3)", s.getCellAt(0, 3).mFormulaString);
		assertEquals(1242.5, s.getCellAt(0, 3).mBValue, 0);
	}
}
