package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Save, save as, the save-changes prompt on BACK, and reopening what was saved. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file;
	private ExcelEditActivity a;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("Budget").createRow(0).createCell(0).setCellValue("old");
		file = ExcelTests.save(wb, tmp.newFile("budget.xls"));
		a = ExcelTests.open(file).get();
		ExcelTests.editMode(a);
		ExcelTests.tapCell(a, 0, 0);
		ExcelTests.type(a, "new");
		ExcelTests.tapCell(a, 1, 1);
		ExcelTests.type(a, "42");
		ExcelTests.tapCell(a, 2, 2);
		assertTrue(a.sheetController.modified);
	}

	private static String cell(Workbook wb, int row, int col) {
		org.apache.poi.ss.usermodel.Cell c = wb.getSheetAt(0).getRow(row).getCell(col);
		return new org.apache.poi.ss.usermodel.DataFormatter().formatCellValue(c);
	}

	private void back() {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesTheFileAndReopeningShowsIt() throws Exception {
		ExcelTests.menu(a, "OpenFile");
		ExcelTests.item(a, "wordfile_save");
		ExcelTests.waitSaved(a);

		Workbook saved = ExcelTests.load(file);
		assertEquals("Budget", saved.getSheetName(0));
		assertEquals("new", cell(saved, 0, 0));
		assertEquals("42", cell(saved, 1, 1));
		saved.close();

		ExcelEditActivity again = ExcelTests.open(file).get();
		SheetView s = again.sheetController.getCurrentSheet();
		assertEquals("new", s.getCellAt(0, 0).mcellString);
		assertEquals(42, s.getCellAt(1, 1).mBValue, 0);
		assertFalse(again.sheetController.modified);
	}

	/** File, Save as: the name typed into the save-as dialog, then its OK. */
	private void saveAs(String name) {
		ExcelTests.menu(a, "OpenFile");
		ExcelTests.item(a, "wordfile_saveas");
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(tmp.getRoot().getAbsolutePath(),
				((TextView) dialog.findViewById(ExcelTests.id("filelist"))).getText().toString());
		((EditText) dialog.findViewById(ExcelTests.id("saveasfilename"))).setText(name);
		ExcelTests.click(dialog.findViewById(ExcelTests.id("btn_ok")));
	}

	@Test
	public void saveAsWritesANewXlsAndAsksBeforeOverwriting() throws Exception {
		saveAs("copy");
		ExcelTests.waitSaved(a);
		File copy = new File(tmp.getRoot(), "copy.xls");
		assertTrue(copy.exists());
		Workbook saved = ExcelTests.load(copy);
		assertEquals("new", cell(saved, 0, 0));
		saved.close();
		saved = ExcelTests.load(file);
		assertEquals("old", cell(saved, 0, 0));
		saved.close();
		assertEquals("copy.xls", a.fileNameText.getText().toString());
		assertEquals(copy.getAbsolutePath(), a.currentFilePath);

		// Saving as an existing file asks first; OK overwrites it.
		ExcelTests.tapCell(a, 0, 0);
		ExcelTests.type(a, "newer");
		ExcelTests.tapCell(a, 2, 2);
		saveAs("budget");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(ask);
		assertEquals(ExcelTests.text("wordeditor_file_exists"), ExcelTests.shadowTitle(ask));
		ExcelTests.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
		ExcelTests.waitSaved(a);
		saved = ExcelTests.load(file);
		assertEquals("newer", cell(saved, 0, 0));
		saved.close();
	}

	/** An xlsx is never written in place: Save asks for an xls name. */
	@Test
	public void saveOfAnXlsxAsksForANewName() throws Exception {
		org.apache.poi.xssf.usermodel.XSSFWorkbook wb = new org.apache.poi.xssf.usermodel.XSSFWorkbook();
		wb.createSheet("X").createRow(0).createCell(0).setCellValue("x");
		File xlsx = ExcelTests.save(wb, tmp.newFile("book.xlsx"));
		long written = xlsx.lastModified();
		ExcelEditActivity b = ExcelTests.open(xlsx).get();
		ExcelTests.editMode(b);
		ExcelTests.menu(b, "OpenFile");
		ExcelTests.item(b, "wordfile_save");
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(ExcelTests.text("excel_alert_dialog_cannot_save_xlsx_file"),
				((TextView) dialog.findViewById(ExcelTests.id("showMsgTip"))).getText().toString());
		assertEquals(written, xlsx.lastModified());
	}

	@Test
	public void backAsksToSaveChangesAndSaveWritesAndCloses() throws Exception {
		back();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(prompt);
		assertTrue(prompt.isShowing());
		assertEquals(ExcelTests.text("wordeditor_file_changed"), ExcelTests.shadowTitle(prompt));
		assertFalse(a.isFinishing());
		ExcelTests.click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
		ExcelTests.waitFor("the editor to close after saving", () -> a.isFinishing());
		Workbook saved = ExcelTests.load(file);
		assertEquals("new", cell(saved, 0, 0));
		saved.close();
	}

	@Test
	public void backDiscardClosesWithoutWriting() throws Exception {
		long written = file.lastModified();
		back();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		ExcelTests.click(prompt.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertTrue(a.isFinishing());
		assertEquals(written, file.lastModified());
		Workbook saved = ExcelTests.load(file);
		assertEquals("old", cell(saved, 0, 0));
		saved.close();
	}

	@Test
	public void backOnAnUnchangedWorkbookClosesAtOnce() throws Exception {
		ExcelEditActivity b = ExcelTests.open(file).get();
		ShadowAlertDialog.reset();
		b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(b.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
