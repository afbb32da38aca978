package com.belralin.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belralin.ThumbnailGrid;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Vector;

import javax.imageio.ImageIO;

/** Pictures: read from a workbook, inserted from the picture browser, moved and resized by touch. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		ExcelTests.mountStorage();
	}

	private static byte[] png(int w, int h) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	@Test
	public void picturesAreReadWithTheirAnchors() throws Exception {
		XSSFWorkbook wb = new XSSFWorkbook();
		Sheet sheet = wb.createSheet("Pics");
		sheet.createRow(0).createCell(0).setCellValue("logo");
		int index = wb.addPicture(png(48, 32), Workbook.PICTURE_TYPE_PNG);
		Drawing<?> drawing = sheet.createDrawingPatriarch();
		ClientAnchor anchor = wb.getCreationHelper().createClientAnchor();
		anchor.setCol1(1);
		anchor.setRow1(2);
		anchor.setCol2(3);
		anchor.setRow2(5);
		drawing.createPicture(anchor, index);
		File file = ExcelTests.save(wb, tmp.newFile("pics.xlsx"));

		ExcelEditActivity a = ExcelTests.open(file).get();

		Vector pictures = a.sheetController.getCurrentSheet().getPicutures();
		assertEquals(1, pictures.size());
		EPictures p = (EPictures) pictures.get(0);
		assertEquals(1, p.m_leftColumn);
		assertEquals(2, p.m_topRow);
		assertEquals(3, p.m_rightColumn);
		assertEquals(5, p.m_bottomRow);
		assertTrue(new File(p.getImagePath()).isFile());
		ExcelTests.frame(a);
		assertTrue(p.m_width > 0 && p.m_hight > 0);
	}

	/** A finger put down at (x, y) on the sheet, moved by (dx, dy) and lifted. */
	private static void drag(ExcelEditActivity a, float x, float y, float dx, float dy) {
		SheetView s = a.sheetController.getCurrentSheet();
		// A second apart from the last touch, so that it is no double tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		long down = SystemClock.uptimeMillis();
		ExcelTests.touch(s, down, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 5; i++) {
			ExcelTests.touch(s, down, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5);
		}
		ExcelTests.touch(s, down, MotionEvent.ACTION_UP, x + dx, y + dy);
		ExcelTests.frame(a);
	}

	/** The picture's left and top edge in sheet pixels. */
	private static int[] origin(SheetView s, EPictures p) {
		return new int[] { s.getSheetViewColumnVector().getWidthFromBeginToEndCellBegin(0, p.m_leftColumn) + p.m_offsetBeginx,
				s.getSheetViewRVector().getWidthFromBeginToEndCellBegin(0, p.m_topRow) + p.m_offsetBeginy };
	}

	@Test
	public void insertMoveResizeAndSave() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		wb.createSheet("S").createRow(0).createCell(0).setCellValue("x");
		File file = ExcelTests.save(wb, tmp.newFile("insert.xls"));
		// The picture browser starts in the program's document folder.
		File folder = new File(ThumbnailGrid.imageFolder).getParentFile();
		folder.mkdirs();
		File picture = new File(folder, "chart.png");
		Files.write(picture.toPath(), png(60, 40));

		ExcelEditActivity a = ExcelTests.open(file).get();
		ExcelTests.editMode(a);
		ExcelTests.tapCell(a, 2, 2);
		ExcelTests.menu(a, "OpenInsert");
		ExcelTests.item(a, "excel_insert_picture");
		ListView list = (ListView) a.popupContentView.findViewById(ExcelTests.id("excel_picture_list"));
		int position = a.pictureEntries.indexOf("chart.png");
		assertTrue("the browser lists the picture", position >= 0);
		list.performItemClick(null, position, position);
		ExcelTests.frame(a);

		SheetView s = a.sheetController.getCurrentSheet();
		assertEquals(1, s.getPicutures().size());
		EPictures p = (EPictures) s.getPicutures().get(0);
		assertEquals(picture.getAbsolutePath(), p.getImagePath());
		assertEquals(2, p.m_leftColumn);
		assertEquals(2, p.m_topRow);
		assertEquals(60, p.m_width);
		assertEquals(40, p.m_hight);
		assertTrue(a.sheetController.modified);

		// Moved: dragged from its middle.
		int[] before = origin(s, p);
		drag(a, 40 + before[0] + 30, 20 + before[1] + 20, 50, 30);
		int[] moved = origin(s, p);
		assertEquals(before[0] + 50, moved[0], 1);
		assertEquals(before[1] + 30, moved[1], 1);
		assertEquals(60, p.m_width);

		// Resized: dragged from its bottom right corner.
		drag(a, 40 + moved[0] + 57, 20 + moved[1] + 37, 30, 20);
		assertEquals(90, p.m_width, 1);
		assertEquals(60, p.m_hight, 1);
		int[] resized = origin(s, p);
		assertEquals(moved[0], resized[0]);
		assertEquals(moved[1], resized[1]);

		ExcelTests.menu(a, "OpenFile");
		ExcelTests.item(a, "wordfile_save");
		ExcelTests.waitSaved(a);
		HSSFWorkbook saved = (HSSFWorkbook) ExcelTests.load(file);
		HSSFPatriarch patriarch = saved.getSheetAt(0).getDrawingPatriarch();
		HSSFPicture written = null;
		for (HSSFShape shape : patriarch.getChildren()) {
			if (shape instanceof HSSFPicture) {
				written = (HSSFPicture) shape;
			}
		}
		assertTrue("the picture is written", written != null);
		HSSFClientAnchor anchor = (HSSFClientAnchor) written.getAnchor();
		assertEquals(p.m_leftColumn, anchor.getCol1());
		assertEquals(p.m_topRow, anchor.getRow1());
		saved.close();

		ExcelEditActivity again = ExcelTests.open(file).get();
		EPictures read = (EPictures) again.sheetController.getCurrentSheet().getPicutures().get(0);
		assertEquals(p.m_leftColumn, read.m_leftColumn);
		assertEquals(p.m_topRow, read.m_topRow);
		ExcelTests.frame(again);
		assertEquals(90, read.m_width, 2);
		assertEquals(60, read.m_hight, 2);
	}
}
