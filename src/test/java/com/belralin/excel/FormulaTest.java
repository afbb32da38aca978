package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

/** A cell starting with "=" is computed from the cells it names. */
@RunWith(RobolectricTestRunner.class)
public class FormulaTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;
	private SheetView s;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("S");
		sheet.createRow(0).createCell(0).setCellValue(2);
		sheet.createRow(1).createCell(0).setCellValue(3);
		wb.createSheet("T").createRow(0).createCell(1).setCellValue(10);
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("f.xls"))).get();
		s = a.sheetController.getCurrentSheet();
	}

	@Test
	public void computesAndFollowsOtherCellsAndSheets() {
		ExcelTests.tapCell(a, 0, 2);
		ExcelTests.type(a, "=A1+A2*T!B1");
		cellData sum = s.getCellAt(0, 2);
		assertEquals(32, sum.mBValue, 0);
		assertEquals("32", sum.mcellString);

		ExcelTests.tapCell(a, 0, 0);
		ExcelTests.type(a, "4");
		assertEquals(34, s.getCellAt(0, 2).mBValue, 0);
	}

	@Test
	public void aFormulaThatReadsAFormulaIsSavedWithItsNewValue() throws Exception {
		File file = ExcelTests.fruit(tmp.newFile("fruit.xls"));
		ExcelEditActivity fruit = ExcelTests.open(file).get();
		ExcelTests.tapCell(fruit, 1, 2);
		ExcelTests.type(fruit, "40");
		ExcelTests.tapCell(fruit, 0, 5);
		ExcelTests.saveByMenu(fruit);
		try (Workbook saved = ExcelTests.load(file)) {
			Sheet sheet = saved.getSheet("Fruit");
			assertEquals("SUM(B1:B3)", sheet.getRow(3).getCell(1).getCellFormula());
			assertEquals(59, sheet.getRow(3).getCell(1).getNumericCellValue(), 0);
			assertEquals("$B$4-C1", sheet.getRow(1).getCell(2).getCellFormula());
			assertEquals(29, sheet.getRow(1).getCell(2).getNumericCellValue(), 0);
			assertEquals(1.25, saved.getSheet("Prices").getRow(0).getCell(0).getNumericCellValue(), 0);
		}
	}

	@Test
	public void circularReferenceIsReportedAndNotStored() {
		ExcelTests.tapCell(a, 1, 0);
		ExcelTests.type(a, "=A1+B1");
		assertEquals(ExcelTests.text("excel_cycle_ref_fomuls"), ExcelTests.lastToast());
		assertNull(s.getCellAt(1, 0));
	}

	@Test
	public void referencesFollowAnInsertedRow() {
		ExcelTests.tapCell(a, 1, 1);
		ExcelTests.type(a, "=A1*A2");
		ExcelTests.tapCell(a, 0, 0);
		ExcelTests.editMode(a);
		ExcelTests.menu(a, "OpenInsert");
		ExcelTests.item(a, "excel_insert_cell");
		ListView choices = (ListView) a.popupContentView.findViewById(ExcelTests.id("excel_cell_list"));
		choices.performItemClick(null, 2, 2);

		assertEquals(2, s.getCellAt(0, 1).mBValue, 0);
		assertEquals("=A2*A3", s.getCellAt(1, 2).mFormulaString);
		assertNull(s.getCellAt(0, 0));
	}

	@Test
	public void functionPickedFromTheInsertList() {
		ExcelTests.tapCell(a, 0, 3);
		ExcelTests.editMode(a);
		ExcelTests.menu(a, "OpenInsert");
		ExcelTests.item(a, "excel_insert_function");
		ListView categories = (ListView) a.popupContentView.findViewById(ExcelTests.id("excel_fun_list"));
		categories.performItemClick(null, 2, 2);
		ListView functions = (ListView) a.popupContentView.findViewById(ExcelTests.id("excel_fun_list_fun"));
		int sum = -1;
		for (int i = 0; i < a.currentFunctions.size(); i++) {
			if (((com.belralin.CheckItem) a.currentFunctions.get(i)).title.startsWith("SUM(")) {
				sum = i;
			}
		}
		functions.performItemClick(null, sum, sum);
		EditText editor = (EditText) a.findViewById(ExcelTests.id("EditText02"));
		assertTrue(editor.getText().toString().startsWith("=SUM("));
	}
}
