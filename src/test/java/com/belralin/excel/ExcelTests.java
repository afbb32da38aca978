package com.belralin.excel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.android.internal.view.menu.ContextMenuBuilder;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the spreadsheet tests share: storage, the editor started as the file list starts it, waits. */
public final class ExcelTests {
	private ExcelTests() {
	}

	/** Storage mounted, as on a device; Constant's flags back to the program's defaults. */
	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		Constant.selectedPath = null;
		Constant.isOpenCompleted = false;
		Constant.g_isexcelrunning = false;
	}

	/**
	 * A two-sheet workbook: "Fruit" with apple, pear, plum and 12, 7, 30 in A1:B3, =SUM(B1:B3) in
	 * B4, 30 in C1 and =$B$4-C1 in C2; "Prices" with one price.
	 */
	public static File fruit(File file) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("Fruit");
		String[] names = { "apple", "pear", "plum" };
		double[] counts = { 12, 7, 30 };
		for (int i = 0; i < names.length; i++) {
			Row row = sheet.createRow(i);
			row.createCell(0).setCellValue(names[i]);
			row.createCell(1).setCellValue(counts[i]);
		}
		sheet.createRow(3).createCell(1).setCellFormula("SUM(B1:B3)");
		sheet.getRow(0).createCell(2).setCellValue(30);
		sheet.getRow(1).createCell(2).setCellFormula("$B$4-C1");
		wb.createSheet("Prices").createRow(0).createCell(0).setCellValue(1.25);
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		return save(wb, file);
	}

	static File save(Workbook wb, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			wb.write(out);
		}
		wb.close();
		return file;
	}

	static Workbook load(File file) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return org.apache.poi.ss.usermodel.WorkbookFactory.create(in);
		}
	}

	/** The editor opened on a file, with the extra the file list sends, after the read finished. */
	public static ActivityController<ExcelEditActivity> open(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelEditActivity.class);
		intent.putExtra("filename", file.getAbsolutePath());
		ActivityController<ExcelEditActivity> c = Robolectric.buildActivity(ExcelEditActivity.class, intent).setup();
		waitLoaded(c.get());
		return c;
	}

	static void waitLoaded(ExcelEditActivity a) {
		waitFor("the workbook to load", () -> Constant.isOpenCompleted && !a.loadState.isReading());
	}

	/** A save started on a modified workbook has closed its file (writeWorkbook holds the activity's lock). */
	static void waitSaved(ExcelEditActivity a) {
		waitFor("the workbook to be written", () -> !a.loadState.isWriting() && !a.sheetController.modified);
		synchronized (a) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Centre of a cell on the sheet view, at zoom 1 and no scroll. */
	static float[] cellCenter(SheetView s, int col, int row) {
		ColumnWidthIndex w = s.getSheetViewColumnVector();
		ColumnWidthIndex h = s.getSheetViewRVector();
		return new float[] { 40 + w.getWidthFromBeginToEndCellBegin(0, col) + w.findValue(col) / 2f,
				20 + h.getWidthFromBeginToEndCellBegin(0, row) + h.findValue(row) / 2f };
	}

	static void touch(View v, long down, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap on a cell of the sheet on screen. */
	static void tapCell(ExcelEditActivity a, int col, int row) {
		SheetView s = a.sheetController.getCurrentSheet();
		float[] p = cellCenter(s, col, row);
		long down = SystemClock.uptimeMillis();
		touch(s, down, MotionEvent.ACTION_DOWN, p[0], p[1]);
		touch(s, down, MotionEvent.ACTION_UP, p[0], p[1]);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drawn across the sheet from one cell to another. */
	static void drag(ExcelEditActivity a, int col1, int row1, int col2, int row2) {
		SheetView s = a.sheetController.getCurrentSheet();
		float[] p = cellCenter(s, col1, row1);
		float[] q = cellCenter(s, col2, row2);
		long down = SystemClock.uptimeMillis();
		touch(s, down, MotionEvent.ACTION_DOWN, p[0], p[1]);
		for (int i = 1; i <= 5; i++) {
			touch(s, down, MotionEvent.ACTION_MOVE, p[0] + (q[0] - p[0]) * i / 5, p[1] + (q[1] - p[1]) * i / 5);
		}
		touch(s, down, MotionEvent.ACTION_UP, q[0], q[1]);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Typing into the cell editor above the sheet: touched, focused, then the text entered. */
	static void type(ExcelEditActivity a, String text) {
		EditText editor = (EditText) a.findViewById(id("EditText02"));
		long down = SystemClock.uptimeMillis();
		touch(editor, down, MotionEvent.ACTION_DOWN, 5, 5);
		touch(editor, down, MotionEvent.ACTION_UP, 5, 5);
		editor.requestFocus();
		editor.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One frame drawn, as the screen would draw the window after a change. */
	static void frame(ExcelEditActivity a) {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A range selected: a drag selects cells only while the calculate toolbar is up (builds with
	 * appStyle 1 offer it in the Edit menu), so that toolbar is opened for the drag and closed.
	 */
	static void selectRange(ExcelEditActivity a, int col1, int row1, int col2, int row2) {
		menu(a, "OpenEdit");
		item(a, "exceledit_calc");
		((android.widget.ListView) a.popupContentView.findViewById(id("excel_edit_rnamesheet"))).performItemClick(null, 5, 5);
		drag(a, col1, row1, col2, row2);
		click(((ViewGroup) a.findViewById(id("RelativeLayoutMove"))).getChildAt(1));
	}

	/** A long press on a cell of the sheet and an item of its context menu picked. */
	static void contextMenu(ExcelEditActivity a, int col, int row, int itemId) {
		SheetView s = a.sheetController.getCurrentSheet();
		frame(a);
		float[] p = cellCenter(s, col, row);
		long down = SystemClock.uptimeMillis();
		touch(s, down, MotionEvent.ACTION_DOWN, p[0], p[1]);
		ContextMenuBuilder menu = new ContextMenuBuilder(a);
		s.createContextMenu(menu);
		if (menu.findItem(itemId) == null) {
			fail("no context menu item " + itemId);
		}
		a.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.findItem(itemId));
		frame(a);
		touch(s, down, MotionEvent.ACTION_UP, p[0], p[1]);
		frame(a);
	}

	/** The read/edit switch of the title bar set to editing, which shows Insert and Format. */
	static void editMode(ExcelEditActivity a) {
		if (a.findViewById(id("OpenInsert")).getVisibility() != View.VISIBLE) {
			click(a.findViewById(id("OpPop")));
		}
	}

	/** File > Save, and its end awaited. */
	static void saveByMenu(ExcelEditActivity a) {
		menu(a, "OpenFile");
		item(a, "wordfile_save");
		waitSaved(a);
	}

	/** A title menu button clicked; its popup's content. */
	public static View menu(ExcelEditActivity a, String button) {
		click(a.findViewById(id(button)));
		return a.popupContentView;
	}

	/** The popup item with this id clicked. */
	public static void item(ExcelEditActivity a, String itemId) {
		click(a.popupContentView.findViewById(id(itemId)));
	}

	/** The text of the last toast, whether it is plain or has its own view. */
	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		String text = ShadowToast.getTextOfLatestToast();
		if (text != null && text.length() > 0) {
			return text;
		}
		return textIn(toast.getView());
	}

	private static String textIn(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String t = textIn(((ViewGroup) view).getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** All the texts shown in a view and its children. */
	static String allText(View view) {
		StringBuilder b = new StringBuilder();
		if (view instanceof TextView) {
			b.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				b.append(allText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return b.toString();
	}

	/** The last dialog shown (the program's own dialogs are DialogBuilder ones). */
	static android.app.Dialog lastDialog() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	/** A button of the last dialog clicked: btn_ok, btn_cancel, ... */
	static void dialogButton(String button) {
		click(lastDialog().findViewById(id(button)));
	}

	static String shadowTitle(android.app.AlertDialog d) {
		CharSequence t = shadowOf(d).getTitle();
		return t == null ? null : t.toString();
	}

	static String text(String name) {
		return RuntimeEnvironment.getApplication().getString(string(name));
	}

	static int string(String name) {
		Context c = RuntimeEnvironment.getApplication();
		return c.getResources().getIdentifier(name, "string", c.getPackageName());
	}

	static int id(String name) {
		Context c = RuntimeEnvironment.getApplication();
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}
}
