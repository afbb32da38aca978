package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.belralin.NewExcelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new workbook from the template picker: the blank sheet and the three templates in raw. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
	@Before
	public void setUp() {
		ExcelTests.mountStorage();
	}

	/**
	 * The editor started with the intent the template picker (NewExcelActivity.onItemClick) sends
	 * for the clicked position: 0 blank, 1 asset, 2 gain, 3 cash.
	 */
	private ExcelEditActivity pick(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelEditActivity.class);
		intent.putExtra("type", position);
		ExcelEditActivity a = Robolectric.buildActivity(ExcelEditActivity.class, intent).setup().get();
		ExcelTests.waitLoaded(a);
		return a;
	}

	/** The template picker offers the blank sheet (the only one in English); its click opens it. */
	@Test
	public void blankWorkbookFromThePicker() {
		NewExcelActivity picker = Robolectric.buildActivity(NewExcelActivity.class).setup().get();
		GridView grid = (GridView) picker.findViewById(ExcelTests.id("grid_view"));
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent next = shadowOf(picker).getNextStartedActivity();
		assertEquals(ExcelEditActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(picker.isFinishing());

		ExcelEditActivity a = Robolectric.buildActivity(ExcelEditActivity.class, next).setup().get();
		ExcelTests.waitLoaded(a);
		assertEquals(1, a.sheetController.getSheetCount());
		assertNull(a.sheetController.getCurrentSheet().getCellAt(0, 0));
		assertNull(a.getIntent().getStringExtra("filename"));
		assertEquals(ExcelTests.text("excel_newsheet"), a.fileNameText.getText().toString());
	}

	@Test
	public void templatesOpenAsNewWorkbooks() {
		String[][] expected = { { "Assets", "Assets", "Cash", "C" }, { "Profit", "Profit and loss", "Sales", "E" },
				{ "Cash", "Cash flow", "Cash in from sales", "E" } };
		for (int type = 1; type <= 3; type++) {
			ExcelEditActivity a = pick(type);
			String[] e = expected[type - 1];
			SheetManager sheets = a.sheetController;
			assertEquals(1, sheets.getSheetCount());
			assertEquals(e[0], sheets.getSheetNameAt(0));
			SheetView s = sheets.getSheetAt(0);
			assertEquals(e[1], s.getCellAt(0, 0).mcellString);
			assertEquals(e[2], s.getCellAt(0, 2).mcellString);
			int items = type == 2 ? 6 : 5;
			int lastCol = e[3].charAt(0) - 'A';
			assertEquals("Total", s.getCellAt(0, 2 + items).mcellString);
			assertEquals("=SUM(" + e[3] + "3:" + e[3] + (2 + items) + ")", s.getCellAt(lastCol, 2 + items).mFormulaString);
			// The template is not the document: the workbook is still new and unnamed.
			assertNull(a.getIntent().getStringExtra("filename"));
			assertTrue(a.newDocument);
			assertEquals(ExcelTests.text("excel_newsheet"), a.fileNameText.getText().toString());
		}
	}
}
