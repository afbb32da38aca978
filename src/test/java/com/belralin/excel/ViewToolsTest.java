package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belralin.LicenceTestSupport;
import com.belralin.ScreenShot;
import com.belralin.ZoomToolbar;
import com.belralin.docviewer.Constant;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Zoom, full screen, key scrolling, free drawing, screenshot, PDF export, share and file details. */
@RunWith(RobolectricTestRunner.class)
public class ViewToolsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File file;
	private ExcelEditActivity a;

	@Before
	public void setUp() throws Exception {
		ExcelTests.mountStorage();
		// registered as the activation writes it; the start screen reads it back
		LicenceTestSupport.payAsActivationDoes();
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("Data");
		for (int r = 0; r < 200; r++) {
			sheet.createRow(r).createCell(0).setCellValue("row " + r);
		}
		wb.createSheet("More").createRow(0).createCell(0).setCellValue("more");
		file = ExcelTests.save(wb, tmp.newFile("view.xls"));
		a = ExcelTests.open(file).get();
		ExcelTests.frame(a);
	}

	@After
	public void tearDown() {
		LicenceTestSupport.resetLicence();
	}

	private void key(int code) {
		a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		a.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void zoomButtonsAndFullScreen() {
		SheetView s = a.sheetController.getCurrentSheet();
		ZoomToolbar zoom = a.sheetController.viewHelper;
		assertEquals(1.0f, s.getZoom(), 0.001f);
		// At 100% zoom-out says this is the smallest size; zoom-in enlarges (the sheet's zoom
		// is the inverse of the scale shown).
		ExcelTests.click(zoom.zoomOutButton);
		assertEquals(ExcelTests.text("zoom_in_min_size"), ExcelTests.lastToast());
		assertEquals(1.0f, s.getZoom(), 0.001f);
		ExcelTests.click(zoom.zoomInButton);
		assertEquals(1 / 1.5f, s.getZoom(), 0.001f);
		ExcelTests.click(zoom.zoomInButton);
		assertEquals(0.5f, s.getZoom(), 0.001f);
		assertTrue(ExcelTests.lastToast().endsWith(":200%"));
		ExcelTests.click(zoom.zoomOutButton);
		assertEquals(1 / 1.5f, s.getZoom(), 0.001f);
		assertTrue(zoom.zoomInButton.isEnabled() && zoom.zoomOutButton.isEnabled());

		ExcelTests.menu(a, "OpenView");
		ExcelTests.item(a, "excel_view_fullScreen");
		assertFalse(a.normalScreen);
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// BACK leaves full screen first.
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(a.normalScreen);
		assertFalse(a.isFinishing());
		assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void keyScrollingByLineAndByScreen() {
		SheetView s = a.sheetController.getCurrentSheet();
		ExcelTests.tapCell(a, 0, 0);
		// MENU shows the scroll menu; "screen" makes the down key turn a page.
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, a.menuLayout.getVisibility());
		ExcelTests.click(a.menuLayout.findViewById(ExcelTests.id("hyf_menu_sta_screen")));
		assertEquals(View.GONE, a.menuLayout.getVisibility());
		s.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		ExcelTests.frame(a);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ExcelTests.tapCell(a, 0, 0);
		int top = s.getmouseChooseInfo().getSelectionStart().y;
		assertTrue("a page down, at row " + top, top > 5);

		// "exit" goes back to moving the active cell one row at a time.
		key(KeyEvent.KEYCODE_MENU);
		ExcelTests.click(a.menuLayout.findViewById(ExcelTests.id("hyf_menu_exit")));
		s.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(top + 1, s.getmouseChooseInfo().getSelectionStart().y);
		assertEquals("row " + (top + 1), ((TextView) a.findViewById(ExcelTests.id("EditText02"))).getText().toString());
	}

	@Test
	public void freeDrawingAndItsExportToPdf() throws Exception {
		ExcelTests.click(a.findViewById(ExcelTests.id("cer_btn_edit1")));
		assertTrue(a.sheetController.drawing);
		ExcelTests.frame(a);

		// The pen's view is the one made for this system (FreeDrawView2 only on Android 2.x).
		View pen = Constant.isSdkVersionTwo ? a.sheetController.freeDraw : a.sheetController.legacyFreeDraw;
		assertEquals(View.VISIBLE, pen.getVisibility());
		long down = SystemClock.uptimeMillis();
		ExcelTests.touch(pen, down, MotionEvent.ACTION_DOWN, 100, 150);
		for (int i = 1; i <= 5; i++) {
			ExcelTests.touch(pen, down, MotionEvent.ACTION_MOVE, 100 + 20 * i, 150 + 10 * i);
		}
		ExcelTests.touch(pen, down, MotionEvent.ACTION_UP, 200, 200);
		ExcelTests.frame(a);
		assertEquals("(1)", ((TextView) a.findViewById(ExcelTests.id("cer_btn_repeal_num"))).getText().toString());

		ExcelTests.click(a.findViewById(ExcelTests.id("cer_btn_view1")));
		assertFalse(a.sheetController.drawing);
		assertTrue("the stroke is kept on the sheet", a.sheetController.drawDocument.drawIsNull());
		// Strokes are not saved in the workbook: BACK offers to export them as a PDF.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(a.isFinishing());
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(ExcelTests.allText(prompt.getWindow().getDecorView())
				.contains(ExcelTests.text("context_changed_is_convert_pdf")));

		// OK: the sheets with their strokes go to a PDF beside the workbook.
		ExcelTests.click(prompt.findViewById(ExcelTests.id("btn_ok1")));
		Dialog convert = ShadowDialog.getLatestDialog();
		assertTrue(convert instanceof com.belralin.ConvertDialog);
		String target = file.getAbsolutePath().replace(".xls", ".pdf");
		assertEquals(target, ((TextView) convert.findViewById(ExcelTests.id("convert_target_path"))).getText().toString());
		ExcelTests.click(convert.findViewById(ExcelTests.id("convert_ok")));
		ExcelTests.waitFor("the PDF", () -> !a.sheetController.isExporting && new File(target).isFile());
		shadowOf(Looper.getMainLooper()).idle();
		try (PDDocument pdf = Loader.loadPDF(new File(target))) {
			assertTrue(pdf.getNumberOfPages() >= 2);
		}
	}

	@Test
	public void screenshotAfterItsPurchase() {
		ExcelTests.menu(a, "OpenEdit");
		ExcelTests.item(a, "excel_tool_ScreenShot");
		// A registered program still buys the screenshot on its own.
		assertTrue(ShadowDialog.getLatestDialog() instanceof com.belralin.RegistrationDialog);
		assertEquals(null, shadowOf(a).getNextStartedActivity());

		ShadowDialog.getLatestDialog().dismiss();
		// the purchase as its activation writes it, read back by the program started anew
		LicenceTestSupport.resetLicence();
		LicenceTestSupport.payAsActivationDoes("screenshot");
		ExcelTests.item(a, "excel_tool_ScreenShot");
		Intent started = shadowOf(a).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(ScreenShot.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void shareAndFileDetails() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("application/vnd.ms-excel");
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "a.mail.app";
		mail.activityInfo.name = "a.mail.app.Send";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, mail);

		ExcelTests.click(a.findViewById(ExcelTests.id("OpenSend")));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("application/vnd.ms-excel", shared.getType());
		assertEquals(Uri.fromFile(file), shared.getParcelableExtra(Intent.EXTRA_STREAM));

		ExcelTests.menu(a, "OpenFile");
		ExcelTests.item(a, "wordfile_properties");
		Dialog details = ShadowDialog.getLatestDialog();
		assertTrue(details.isShowing());
		assertTrue(ExcelTests.allText(details.getWindow().getDecorView()).contains("view.xls"));
	}
}
