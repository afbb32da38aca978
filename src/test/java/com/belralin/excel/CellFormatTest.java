package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.belralin.ColorPickerView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Format menu and the cell format screen change the look of the selected cell. */
@RunWith(RobolectricTestRunner.class)
public class CellFormatTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ExcelEditActivity a;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("S").createRow(0).createCell(0).setCellValue("title");
		a = ExcelTests.open(ExcelTests.save(wb, tmp.newFile("fmt.xls"))).get();
		ExcelTests.tapCell(a, 0, 0);
		ExcelTests.editMode(a);
	}

	private cellData a1() {
		return a.sheetController.getCurrentSheet().getCellAt(0, 0);
	}

	/** A tap on a swatch of the colour palette: row and column of the 8-column grid. */
	private void pickColour(String layout, int row, int col) {
		ColorPickerView picker = (ColorPickerView) a.popupContentView.findViewById(ExcelTests.id("colordialog"));
		int cell = (int) (280 * a.getResources().getDisplayMetrics().density + 0.5f) / 9;
		long down = SystemClock.uptimeMillis();
		ExcelTests.touch(picker, down, MotionEvent.ACTION_DOWN, col * cell + cell / 2f, row * cell + cell / 2f);
		ExcelTests.touch(picker, down, MotionEvent.ACTION_UP, col * cell + cell / 2f, row * cell + cell / 2f);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void textTabSizeBoldUnderlineAndColour() {
		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_text_size");
		ListView sizes = (ListView) a.popupContentView.findViewById(ExcelTests.id("excel_edit_charsize"));
		sizes.performItemClick(null, 4, 4);
		assertEquals(16, a1().mfontsize);

		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "wordeditortoolbar_bold");
		ExcelTests.item(a, "wordeditortoolbar_underline");
		assertTrue(a1().mBlod);
		assertTrue(a1().mUnderLine);

		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_text_fontcolor");
		pickColour("colordialog", 2, 0);
		assertEquals(0xffff0000, a1().mCharColor);
	}

	@Test
	public void alignTabAndCellTabColours() {
		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_alignbtn");
		ExcelTests.item(a, "excel_format_rbtn");
		assertEquals(0x04, a1().mmodel & 0x1f);

		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_alignbtn");
		ExcelTests.item(a, "excel_format_autoline");
		assertTrue(a1().mAuto);

		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_calcbtn");
		ExcelTests.item(a, "excel_text_fillcolor");
		pickColour("colordialog", 3, 2);
		assertTrue(a1().bfill);
		assertEquals(0xffffff00, a1().mFillColor);

		ExcelTests.menu(a, "OpenFormat");
		ExcelTests.item(a, "excel_calcbtn");
		ExcelTests.item(a, "excel_text_boxcolor");
		pickColour("colordialog", 1, 13 - 8);
		assertEquals(15, a1().bline);
		assertEquals(0xff0000ff, a1().mlineColor);
	}

	@Test
	public void formatScreenReturnsItsChoices() {
		// No menu item is bound to tool code 111, so its listener is clicked as setToolClickListener
		// would wire it.
		new CellFormatListener(a).onClick(null);
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		cellFormatDlg dlg = Robolectric.buildActivity(cellFormatDlg.class, request).setup().get();
		((CheckBox) dlg.findViewById(ExcelTests.id("ItalicCheckBox"))).setChecked(true);
		((CheckBox) dlg.findViewById(ExcelTests.id("AutoCheckBox"))).setChecked(true);
		((EditText) dlg.findViewById(ExcelTests.id("Editfontsize"))).setText("20");
		dlg.horizontalSpinner.setSelection(2);
		ExcelTests.click(dlg.findViewById(ExcelTests.id("ButtonOK")));

		assertTrue(dlg.isFinishing());
		Intent result = shadowOf(dlg).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(dlg).getResultCode());
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a1().mItalic);
		assertTrue(a1().mAuto);
		assertEquals(20, a1().mfontsize);
		assertEquals(0x02, a1().mmodel & 0x1f);
	}
}
