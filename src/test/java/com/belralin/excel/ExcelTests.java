package com.belralin.excel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.belralin.docviewer.Constant;

import org.apache.poi.ss.usermodel.Workbook;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the spreadsheet tests share: storage, the editor started as the file list starts it, waits. */
final class ExcelTests {
	private ExcelTests() {
	}

	/** Storage mounted, as on a device; Constant's flags back to the program's defaults. */
	static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		Constant.selectedPath = null;
		Constant.isOpenCompleted = false;
		Constant.g_isexcelrunning = false;
	}

	/** What the program's activation writes, read by ExcelEditActivity.onCreate. */
	static void register() {
		RuntimeEnvironment.getApplication().getSharedPreferences("psw_info", Context.MODE_PRIVATE).edit()
				.putBoolean("isRegisterVersion", true).commit();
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
	static ActivityController<ExcelEditActivity> open(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcelEditActivity.class);
		intent.putExtra("filename", file.getAbsolutePath());
		ActivityController<ExcelEditActivity> c = Robolectric.buildActivity(ExcelEditActivity.class, intent).setup();
		waitLoaded(c.get());
		return c;
	}

	static void waitLoaded(ExcelEditActivity a) {
		waitFor("the workbook to load", () -> Constant.isOpenCompleted && !a.loadState.isReading());
	}

	static void waitSaved(ExcelEditActivity a) {
		waitFor("the workbook to be written", () -> !a.loadState.isWriting() && !a.sheetController.modified
				&& a.uiHandler.hasMessages(6) == false);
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

	static int id(String name) {
		Context c = RuntimeEnvironment.getApplication();
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}
}
