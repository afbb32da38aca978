package hyfviewer;

import com.belralin.excel.EPictures;
import com.belralin.excel.ExcelFmtString;
import com.belralin.excel.ExcelFormulsData;
import com.belralin.excel.ExcelOpenReader;
import com.belralin.excel.ExcelOpenWriter;
import com.belralin.excel.ExcelReaderProperty;
import com.belralin.excel.ExcelSheetHandle;
import com.belralin.excel.ExcelSheetInfo;
import com.belralin.excel.cellData;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.model.HSSFFormulaParser;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.Area3DPtg;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.Ref3DPtg;
import org.apache.poi.ss.formula.ptg.RefPtgBase;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Color;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.PictureData;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Shape;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.WorkbookUtil;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the Excel engine of the native library app_hyfviewer: stubs/native
 * app_hyfviewer.excel.c hands each Excel function of HVnative on to the method of the same job
 * here, which reads and writes the workbook with Apache POI and fills the records the callers read.
 *
 * Conventions of the native functions, as their callers use them: opening gives 0 (15 for a file
 * that cannot be read, 301 for an encrypted one, 13 for any other failure); a cell, picture or size
 * stream gives 0 (sizes: 1) while another item follows and -1 (sizes: 0) at its end. Cell positions
 * and sizes come column first, size before index. Widths and heights are in pixels. Picture offsets
 * of an .xls are 1024ths of the anchor column and 256ths of the anchor row; those of an .xlsx are
 * twentieths of a pixel.
 *
 * Number format codes (cellData.mfmtType): 0 general, 1 the cell style's own format (mixfe), 2
 * currency, 9 percent, 10 percent with two decimals, 13 thousands separators, 14 two decimals, 20
 * date, 21 time, 22 date and time.
 */
public final class ExcelNative {
	private ExcelNative() {
	}

	/** Pixels per character of the default font, as Excel counts column widths. */
	private static final float CHAR_PX = 7.0017f;
	private static final int CIRCULAR = 4102;
	private static final int FORMULA_ERROR = 4103;

	private static final Map<Integer, Object> handles = new HashMap<Integer, Object>();
	private static int nextHandle = 1;

	private static synchronized int register(Object o) {
		int h = nextHandle++;
		handles.put(h, o);
		return h;
	}

	private static synchronized Object lookup(int h) {
		return handles.get(h);
	}

	private static synchronized void release(int h) {
		handles.remove(h);
	}

	private static final class Reader {
		Workbook wb;
		volatile boolean stopped;
		final DataFormatter formatter = new DataFormatter();
	}

	private static final class SheetReader {
		Reader reader;
		Sheet sheet;
		boolean xlsx;
		final List<int[]> cells = new ArrayList<int[]>();
		final List<int[]> rowHeights = new ArrayList<int[]>();
		final List<int[]> columnWidths = new ArrayList<int[]>();
		final List<Picture> pictures = new ArrayList<Picture>();
		int nextCell, nextRow, nextColumn, nextPicture;
	}

	private static final class Writer {
		Workbook wb;
		String path;
		Workbook styleSource;
		final Map<String, CellStyle> styles = new HashMap<String, CellStyle>();
		final Map<String, Font> fonts = new HashMap<String, Font>();
	}

	private static final class SheetWriter {
		Writer writer;
		Sheet sheet;
		Drawing<?> drawing;
	}

	// ---------------------------------------------------------------- reading

	public static int readerOpen(Object readerObj, byte[] pathBytes) {
		String path = new String(pathBytes);
		File file = new File(path);
		if (!file.isFile() || !file.canRead()) {
			return 15;
		}
		Reader reader = new Reader();
		try {
			// Read from memory so the file stays free for a later save over it.
			reader.wb = WorkbookFactory.create(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
		} catch (EncryptedDocumentException e) {
			return 301;
		} catch (Exception e) {
			return 13;
		}
		((ExcelOpenReader) readerObj).mReaderHandle = register(reader);
		return 0;
	}

	public static int readerClose(Object readerObj) {
		ExcelOpenReader r = (ExcelOpenReader) readerObj;
		release(r.mReaderHandle);
		r.mReaderHandle = 0;
		return 0;
	}

	public static void stop(Object readerObj) {
		Object r = lookup(((ExcelOpenReader) readerObj).mReaderHandle);
		if (r instanceof Reader) {
			((Reader) r).stopped = true;
		}
	}

	public static int readerSheetInfo(Object readerObj, Object infoObj) {
		Reader reader = (Reader) lookup(((ExcelOpenReader) readerObj).mReaderHandle);
		if (reader == null) {
			return 0;
		}
		ExcelSheetInfo info = (ExcelSheetInfo) infoObj;
		int n = reader.wb.getNumberOfSheets();
		for (int i = 0; i < n; i++) {
			info.addSheetNameInfo(reader.wb.getSheetName(i).toCharArray(), i);
		}
		return n;
	}

	/** The workbook's styles stay available under the property handle after the reader closes. */
	public static int readProperty(Object readerObj, Object propertyObj) {
		Reader reader = (Reader) lookup(((ExcelOpenReader) readerObj).mReaderHandle);
		if (reader == null) {
			return 1;
		}
		((ExcelReaderProperty) propertyObj).mReaderProperty = register(reader.wb);
		return 0;
	}

	public static int readerOpenSheet(Object readerObj, Object sheetObj, int index) {
		Reader reader = (Reader) lookup(((ExcelOpenReader) readerObj).mReaderHandle);
		if (reader == null || index < 0 || index >= reader.wb.getNumberOfSheets()) {
			return -1;
		}
		SheetReader sr = new SheetReader();
		sr.reader = reader;
		sr.sheet = reader.wb.getSheetAt(index);
		sr.xlsx = reader.wb instanceof XSSFWorkbook;
		Sheet sheet = sr.sheet;

		// Merged areas: the anchor is read with its span, the covered cells are left to the caller.
		Set<Long> covered = new HashSet<Long>();
		Set<Long> anchors = new HashSet<Long>();
		for (CellRangeAddress range : sheet.getMergedRegions()) {
			anchors.add(key(range.getFirstRow(), range.getFirstColumn()));
			for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
				for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
					if (r != range.getFirstRow() || c != range.getFirstColumn()) {
						covered.add(key(r, c));
					}
				}
			}
		}
		Set<Long> seen = new HashSet<Long>();
		for (Row row : sheet) {
			for (Cell cell : row) {
				long k = key(cell.getRowIndex(), cell.getColumnIndex());
				if (covered.contains(k) || cell.getColumnIndex() > 255) {
					continue;
				}
				if (cell.getCellType() == CellType.BLANK && !anchors.contains(k) && !styled(cell)) {
					continue;
				}
				sr.cells.add(new int[] { cell.getColumnIndex(), cell.getRowIndex() });
				seen.add(k);
			}
			if (row.getHeight() != sheet.getDefaultRowHeight()) {
				sr.rowHeights.add(new int[] { Math.round(row.getHeightInPoints() * 4f / 3f), row.getRowNum() });
			}
		}
		for (CellRangeAddress range : sheet.getMergedRegions()) {
			if (!seen.contains(key(range.getFirstRow(), range.getFirstColumn()))) {
				sr.cells.add(new int[] { range.getFirstColumn(), range.getFirstRow() });
			}
		}
		int defaultWidth = sheet.getDefaultColumnWidth() * 256;
		for (int c = 0; c <= 255; c++) {
			if (sheet.getColumnWidth(c) != defaultWidth) {
				sr.columnWidths.add(new int[] { Math.round(sheet.getColumnWidthInPixels(c)), c });
			}
		}
		Drawing<?> drawing = sheet.getDrawingPatriarch();
		if (drawing != null) {
			for (Shape shape : drawing) {
				if (shape instanceof Picture) {
					sr.pictures.add((Picture) shape);
				}
			}
		}
		((ExcelSheetHandle) sheetObj).mSheetHandle = register(sr);
		return 0;
	}

	private static long key(int row, int col) {
		return ((long) row << 16) | col;
	}

	private static boolean styled(Cell cell) {
		CellStyle s = cell.getCellStyle();
		return s.getFillPattern() == FillPatternType.SOLID_FOREGROUND
				|| s.getBorderLeft() != BorderStyle.NONE || s.getBorderTop() != BorderStyle.NONE
				|| s.getBorderRight() != BorderStyle.NONE || s.getBorderBottom() != BorderStyle.NONE;
	}

	public static int readerDefaultColumnWidth(Object sheetObj) {
		SheetReader sr = sheetReader(sheetObj);
		return sr == null ? -1 : Math.round(sr.sheet.getDefaultColumnWidth() * CHAR_PX);
	}

	public static int readerDefaultRowHeight(Object sheetObj) {
		SheetReader sr = sheetReader(sheetObj);
		return sr == null ? -1 : Math.round(sr.sheet.getDefaultRowHeightInPoints() * 4f / 3f);
	}

	private static SheetReader sheetReader(Object sheetObj) {
		Object o = lookup(((ExcelSheetHandle) sheetObj).mSheetHandle);
		return o instanceof SheetReader ? (SheetReader) o : null;
	}

	public static int readCell(Object sheetObj, Object cellObj, int[] position) {
		SheetReader sr = sheetReader(sheetObj);
		if (sr == null || sr.reader.stopped || sr.nextCell >= sr.cells.size()) {
			return -1;
		}
		int[] at = sr.cells.get(sr.nextCell++);
		position[0] = at[0];
		position[1] = at[1];
		cellData cd = (cellData) cellObj;
		Row row = sr.sheet.getRow(at[1]);
		Cell cell = row == null ? null : row.getCell(at[0]);
		for (CellRangeAddress range : sr.sheet.getMergedRegions()) {
			if (range.getFirstRow() == at[1] && range.getFirstColumn() == at[0]) {
				cd.mcol = (short) (range.getLastColumn() - range.getFirstColumn() + 1);
				cd.mrow = (short) (range.getLastRow() - range.getFirstRow() + 1);
			}
		}
		if (cell != null) {
			fillCell(sr.reader, cell, cd);
		}
		return 0;
	}

	private static void fillCell(Reader reader, Cell cell, cellData cd) {
		CellStyle style = cell.getCellStyle();
		String format = style.getDataFormatString();
		cd.mixfe = style.getIndex();
		cd.mfmtType = formatCode(style.getDataFormat(), format);
		switch (cell.getCellType()) {
		case NUMERIC:
			cd.mtype = 2;
			cd.mresultType = 1;
			cd.mBValue = cell.getNumericCellValue();
			cd.mcellString = reader.formatter.formatCellValue(cell);
			break;
		case STRING:
			cd.mtype = 0;
			cd.mcellString = cell.getStringCellValue();
			break;
		case BOOLEAN:
			cd.mtype = 0;
			cd.mresultType = 2;
			cd.mcellString = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
			break;
		case FORMULA:
			cd.mtype = 1;
			cd.mFormulaString = "=" + cell.getCellFormula();
			switch (cell.getCachedFormulaResultType()) {
			case NUMERIC:
				cd.mresultType = 1;
				cd.mBValue = cell.getNumericCellValue();
				cd.mcellString = reader.formatter.formatRawCellContents(cd.mBValue, style.getDataFormat(), format);
				break;
			case BOOLEAN:
				cd.mresultType = 2;
				cd.mcellString = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
				break;
			case ERROR:
				cd.mcellString = FormulaError.forInt(cell.getErrorCellValue()).getString();
				break;
			default:
				cd.mcellString = cell.getStringCellValue();
				break;
			}
			break;
		case ERROR:
			cd.mtype = 0;
			cd.mcellString = FormulaError.forInt(cell.getErrorCellValue()).getString();
			break;
		default:
			break;
		}
		Workbook wb = cell.getSheet().getWorkbook();
		Font font = wb.getFontAt(style.getFontIndex());
		cd.mfontsize = (byte) font.getFontHeightInPoints();
		cd.mBlod = font.getBold();
		cd.mItalic = font.getItalic();
		cd.mUnderLine = font.getUnderline() != Font.U_NONE;
		Integer fc = fontColor(wb, font);
		if (fc != null) {
			cd.mCharColor = fc;
		}
		if (style.getFillPattern() == FillPatternType.SOLID_FOREGROUND) {
			Integer fill = argb(wb, style.getFillForegroundColorColor());
			if (fill != null) {
				cd.bfill = true;
				cd.mFillColor = fill;
			}
		}
		int lines = 0;
		if (style.getBorderLeft() != BorderStyle.NONE) lines |= 1;
		if (style.getBorderTop() != BorderStyle.NONE) lines |= 2;
		if (style.getBorderRight() != BorderStyle.NONE) lines |= 4;
		if (style.getBorderBottom() != BorderStyle.NONE) lines |= 8;
		cd.bline = (byte) lines;
		if (lines != 0) {
			Integer lc = borderColor(wb, style);
			cd.mlineColor = lc == null ? 0xff000000 : lc;
		}
		cd.mAuto = style.getWrapText();
		cd.mmodel = (short) (horizontal(style.getAlignment()) | vertical(style.getVerticalAlignment()));
	}

	private static int horizontal(HorizontalAlignment a) {
		switch (a) {
		case LEFT:
			return 0x01;
		case CENTER:
			return 0x02;
		case RIGHT:
			return 0x04;
		case CENTER_SELECTION:
			return 0x10;
		default:
			return 0x08;
		}
	}

	private static int vertical(VerticalAlignment a) {
		switch (a) {
		case TOP:
			return 0x20;
		case CENTER:
			return 0x40;
		default:
			return 0x80;
		}
	}

	private static Integer fontColor(Workbook wb, Font font) {
		if (font instanceof XSSFFont) {
			return argb(wb, ((XSSFFont) font).getXSSFColor());
		}
		if (font instanceof HSSFFont) {
			return argb(wb, ((HSSFFont) font).getHSSFColor((HSSFWorkbook) wb));
		}
		return null;
	}

	private static Integer borderColor(Workbook wb, CellStyle style) {
		if (style instanceof XSSFCellStyle) {
			return argb(wb, ((XSSFCellStyle) style).getLeftBorderXSSFColor());
		}
		HSSFColor c = ((HSSFWorkbook) wb).getCustomPalette().getColor(style.getLeftBorderColor());
		return argb(wb, c);
	}

	private static Integer argb(Workbook wb, Color color) {
		if (color instanceof XSSFColor) {
			byte[] rgb = ((XSSFColor) color).getRGBWithTint();
			if (rgb == null) {
				rgb = ((XSSFColor) color).getRGB();
			}
			if (rgb == null) {
				return null;
			}
			int o = rgb.length == 4 ? 1 : 0;
			return 0xff000000 | (rgb[o] & 0xff) << 16 | (rgb[o + 1] & 0xff) << 8 | (rgb[o + 2] & 0xff);
		}
		if (color instanceof HSSFColor) {
			HSSFColor c = (HSSFColor) color;
			if (c.getIndex() == HSSFColor.HSSFColorPredefined.AUTOMATIC.getIndex()) {
				return null;
			}
			short[] t = c.getTriplet();
			return 0xff000000 | t[0] << 16 | t[1] << 8 | t[2];
		}
		return null;
	}

	/** Sizes stream: size in data[0], index in data[1]; 1 while one was given, 0 at the end. */
	public static int readRowHeight(Object sheetObj, int[] data) {
		SheetReader sr = sheetReader(sheetObj);
		if (sr == null || sr.reader.stopped || sr.nextRow >= sr.rowHeights.size()) {
			return 0;
		}
		int[] v = sr.rowHeights.get(sr.nextRow++);
		data[0] = v[0];
		data[1] = v[1];
		return 1;
	}

	public static int readColumnWidth(Object sheetObj, int[] data) {
		SheetReader sr = sheetReader(sheetObj);
		if (sr == null || sr.reader.stopped || sr.nextColumn >= sr.columnWidths.size()) {
			return 0;
		}
		int[] v = sr.columnWidths.get(sr.nextColumn++);
		data[0] = v[0];
		data[1] = v[1];
		return 1;
	}

	/** Each picture's data goes to a file whose path the caller keeps. */
	public static int readImage(Object sheetObj, Object pictureObj) {
		SheetReader sr = sheetReader(sheetObj);
		if (sr == null || sr.reader.stopped || sr.nextPicture >= sr.pictures.size()) {
			return -1;
		}
		Picture picture = sr.pictures.get(sr.nextPicture++);
		EPictures pic = (EPictures) pictureObj;
		PictureData data = picture.getPictureData();
		try {
			File out = File.createTempFile("excelpic", "." + data.suggestFileExtension());
			out.deleteOnExit();
			Files.write(out.toPath(), data.getData());
			pic.setImagePath(out.getAbsolutePath().getBytes());
		} catch (IOException e) {
			return -1;
		}
		ClientAnchor a = picture.getClientAnchor();
		pic.m_leftColumn = a.getCol1();
		pic.m_topRow = a.getRow1();
		pic.m_rightColumn = a.getCol2();
		pic.m_bottomRow = a.getRow2();
		if (sr.xlsx) {
			pic.m_offsetBeginx = a.getDx1() * 20 / 9525;
			pic.m_offsetBeginy = a.getDy1() * 20 / 9525;
			pic.m_offsetEndx = a.getDx2() * 20 / 9525;
			pic.m_offsetEndy = a.getDy2() * 20 / 9525;
		} else {
			pic.m_offsetBeginx = a.getDx1();
			pic.m_offsetBeginy = a.getDy1();
			pic.m_offsetEndx = a.getDx2();
			pic.m_offsetEndy = a.getDy2();
		}
		return 0;
	}

	/** Shapes, charts and text boxes are not read. */
	public static int readNone(Object sheetObj, Object pictureObj) {
		return -1;
	}

	/** Metafile pictures are not taken apart. */
	public static int parseNone(Object pictureObj) {
		return -1;
	}

	public static int closeSheet(Object sheetObj) {
		ExcelSheetHandle sh = (ExcelSheetHandle) sheetObj;
		release(sh.mSheetHandle);
		sh.mSheetHandle = 0;
		return 0;
	}

	// ---------------------------------------------------------------- writing

	public static int writerOpen(Object writerObj, byte[] pathBytes) {
		Writer w = new Writer();
		w.path = new String(pathBytes);
		String lower = w.path.toLowerCase();
		w.wb = lower.endsWith(".xlsx") || lower.endsWith(".xlsm") || lower.endsWith(".xltm")
				? new XSSFWorkbook() : new HSSFWorkbook();
		((ExcelOpenWriter) writerObj).mWriterHandle = register(w);
		return 0;
	}

	private static Writer writer(Object writerObj) {
		Object o = lookup(((ExcelOpenWriter) writerObj).mWriterHandle);
		return o instanceof Writer ? (Writer) o : null;
	}

	public static int writerSheetInfo(Object writerObj, Object infoObj) {
		Writer w = writer(writerObj);
		if (w == null) {
			return -1;
		}
		ExcelSheetInfo info = (ExcelSheetInfo) infoObj;
		int n = info.getSheetInfoNum();
		for (int i = 0; i < n; i++) {
			char[] buf = new char[256];
			int len = info.getSheetNameInfo(i, buf);
			String name = WorkbookUtil.createSafeSheetName(len > 0 ? new String(buf, 0, len) : "Sheet" + (i + 1));
			if (w.wb.getSheet(name) != null) {
				name = WorkbookUtil.createSafeSheetName(name + " (" + (i + 1) + ")");
			}
			w.wb.createSheet(name);
		}
		return n;
	}

	/** Cells whose format is the style's own (code 1) take it from the workbook read before. */
	public static int writerPutProperty(Object writerObj, Object propertyObj) {
		Writer w = writer(writerObj);
		if (w == null) {
			return 1;
		}
		Object source = lookup(((ExcelReaderProperty) propertyObj).mReaderProperty);
		w.styleSource = source instanceof Workbook ? (Workbook) source : null;
		return 0;
	}

	public static int writerOpenSheet(Object writerObj, Object sheetObj, int position) {
		Writer w = writer(writerObj);
		if (w == null || position < 0 || position >= w.wb.getNumberOfSheets()) {
			return -1;
		}
		SheetWriter sw = new SheetWriter();
		sw.writer = w;
		sw.sheet = w.wb.getSheetAt(position);
		((ExcelSheetHandle) sheetObj).mSheetHandle = register(sw);
		return 0;
	}

	private static SheetWriter sheetWriter(Object sheetObj) {
		Object o = lookup(((ExcelSheetHandle) sheetObj).mSheetHandle);
		return o instanceof SheetWriter ? (SheetWriter) o : null;
	}

	public static int writeDefaultColumnWidth(Object sheetObj, int width) {
		SheetWriter sw = sheetWriter(sheetObj);
		if (sw != null && width > 0) {
			sw.sheet.setDefaultColumnWidth(Math.max(1, Math.round(width / CHAR_PX)));
		}
		return 0;
	}

	public static int writeDefaultRowHeight(Object sheetObj, int height) {
		SheetWriter sw = sheetWriter(sheetObj);
		if (sw != null && height > 0) {
			sw.sheet.setDefaultRowHeightInPoints(height * 0.75f);
		}
		return 0;
	}

	/** Size first, then the column or row index. */
	public static int writeColumnWidth(Object sheetObj, int width, int column) {
		SheetWriter sw = sheetWriter(sheetObj);
		if (sw == null || column < 0 || column > 255) {
			return -1;
		}
		sw.sheet.setColumnWidth(column, Math.min(255 * 256, Math.round(width / CHAR_PX * 256)));
		return 0;
	}

	public static int writeRowHeight(Object sheetObj, int height, int row) {
		SheetWriter sw = sheetWriter(sheetObj);
		if (sw == null || row < 0) {
			return -1;
		}
		Row r = sw.sheet.getRow(row);
		if (r == null) {
			r = sw.sheet.createRow(row);
		}
		r.setHeightInPoints(height * 0.75f);
		return 0;
	}

	/** Column first, then row. */
	public static int writeCell(Object sheetObj, Object cellObj, int column, int row) {
		SheetWriter sw = sheetWriter(sheetObj);
		if (sw == null || column < 0 || column > 255 || row < 0) {
			return -1;
		}
		cellData cd = (cellData) cellObj;
		Row r = sw.sheet.getRow(row);
		if (r == null) {
			r = sw.sheet.createRow(row);
		}
		Cell cell = r.createCell(column);
		cell.setCellStyle(style(sw.writer, cd));
		String text = cd.mcellString == null ? "" : cd.mcellString;
		if (cd.mtype == 1 && cd.mFormulaString != null && cd.mFormulaString.length() > 1) {
			try {
				cell.setCellFormula(deletedRanges(cd.mFormulaString.substring(1)));
			} catch (RuntimeException e) {
				// A formula the writer cannot parse keeps its value only.
			}
			// The computed result is kept with the formula, so a reader shows it without
			// recalculating.
			if (cd.mresultType == 1) {
				cell.setCellValue(cd.mBValue);
			} else if (cd.mresultType == 2) {
				cell.setCellValue("TRUE".equalsIgnoreCase(text));
			} else if (cd.mresultType != 3) {
				cell.setCellValue(text);
			}
		} else if (cd.mtype == 2) {
			cell.setCellValue(cd.mBValue);
		} else if (cd.mresultType == 2 && ("TRUE".equalsIgnoreCase(text) || "FALSE".equalsIgnoreCase(text))) {
			cell.setCellValue("TRUE".equalsIgnoreCase(text));
		} else if (text.length() > 0) {
			cell.setCellValue(text);
		}
		if (cd.mcol > 1 || cd.mrow > 1) {
			sw.sheet.addMergedRegion(new CellRangeAddress(row, row + cd.mrow - 1, column, column + cd.mcol - 1));
		}
		return 0;
	}

	private static CellStyle style(Writer w, cellData cd) {
		String format = formatFor(w, cd);
		String k = cd.mfontsize + "|" + cd.mBlod + cd.mItalic + cd.mUnderLine + "|" + cd.mCharColor + "|"
				+ (cd.bfill ? cd.mFillColor : 0) + "|" + cd.bline + "|" + cd.mlineColor + "|" + cd.mmodel + "|"
				+ cd.mAuto + "|" + format;
		CellStyle s = w.styles.get(k);
		if (s != null) {
			return s;
		}
		s = w.wb.createCellStyle();
		s.setFont(font(w, cd));
		if (format != null) {
			s.setDataFormat(w.wb.createDataFormat().getFormat(format));
		}
		if (cd.bfill) {
			s.setFillPattern(FillPatternType.SOLID_FOREGROUND);
			if (s instanceof XSSFCellStyle) {
				((XSSFCellStyle) s).setFillForegroundColor(xssfColor(cd.mFillColor));
			} else {
				s.setFillForegroundColor(hssfIndex((HSSFWorkbook) w.wb, cd.mFillColor));
			}
		}
		if (cd.bline != 0) {
			BorderStyle thin = BorderStyle.THIN;
			if ((cd.bline & 1) != 0) s.setBorderLeft(thin);
			if ((cd.bline & 2) != 0) s.setBorderTop(thin);
			if ((cd.bline & 4) != 0) s.setBorderRight(thin);
			if ((cd.bline & 8) != 0) s.setBorderBottom(thin);
			if (s instanceof XSSFCellStyle) {
				XSSFColor c = xssfColor(cd.mlineColor);
				((XSSFCellStyle) s).setLeftBorderColor(c);
				((XSSFCellStyle) s).setTopBorderColor(c);
				((XSSFCellStyle) s).setRightBorderColor(c);
				((XSSFCellStyle) s).setBottomBorderColor(c);
			} else {
				short c = hssfIndex((HSSFWorkbook) w.wb, cd.mlineColor);
				s.setLeftBorderColor(c);
				s.setTopBorderColor(c);
				s.setRightBorderColor(c);
				s.setBottomBorderColor(c);
			}
		}
		int h = cd.mmodel & 0x1f;
		s.setAlignment((h & 0x01) != 0 ? HorizontalAlignment.LEFT : (h & 0x02) != 0 ? HorizontalAlignment.CENTER
				: (h & 0x04) != 0 ? HorizontalAlignment.RIGHT : (h & 0x10) != 0 ? HorizontalAlignment.CENTER_SELECTION
				: HorizontalAlignment.GENERAL);
		s.setVerticalAlignment((cd.mmodel & 0x20) != 0 ? VerticalAlignment.TOP
				: (cd.mmodel & 0x40) != 0 ? VerticalAlignment.CENTER : VerticalAlignment.BOTTOM);
		s.setWrapText(cd.mAuto);
		w.styles.put(k, s);
		return s;
	}

	private static Font font(Writer w, cellData cd) {
		String k = cd.mfontsize + "|" + cd.mBlod + cd.mItalic + cd.mUnderLine + "|" + cd.mCharColor;
		Font f = w.fonts.get(k);
		if (f == null) {
			f = w.wb.createFont();
			f.setFontHeightInPoints((short) (cd.mfontsize <= 0 ? 12 : cd.mfontsize));
			f.setBold(cd.mBlod);
			f.setItalic(cd.mItalic);
			f.setUnderline(cd.mUnderLine ? Font.U_SINGLE : Font.U_NONE);
			if (f instanceof XSSFFont) {
				((XSSFFont) f).setColor(xssfColor(cd.mCharColor));
			} else if ((cd.mCharColor & 0xffffff) != 0) {
				f.setColor(hssfIndex((HSSFWorkbook) w.wb, cd.mCharColor));
			}
			w.fonts.put(k, f);
		}
		return f;
	}

	private static XSSFColor xssfColor(int argb) {
		return new XSSFColor(new byte[] { (byte) (argb >> 16), (byte) (argb >> 8), (byte) argb }, null);
	}

	private static short hssfIndex(HSSFWorkbook wb, int argb) {
		HSSFPalette palette = wb.getCustomPalette();
		HSSFColor c = palette.findColor((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb);
		if (c == null) {
			c = palette.findSimilarColor((argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff);
		}
		return c.getIndex();
	}

	private static String formatFor(Writer w, cellData cd) {
		if (cd.mfmtType == 1) {
			if (w.styleSource != null && cd.mixfe >= 0 && cd.mixfe < w.styleSource.getNumCellStyles()) {
				return w.styleSource.getCellStyleAt(cd.mixfe).getDataFormatString();
			}
			return null;
		}
		return pattern(cd.mfmtType);
	}

	/** Anchors come in 1024ths of a column and 256ths of a row, as SheetView.anchorPicture gives. */
	public static int writePicture(Object sheetObj, Object pictureObj) {
		SheetWriter sw = sheetWriter(sheetObj);
		EPictures pic = (EPictures) pictureObj;
		String path = pic.getImagePath();
		if (sw == null || path == null || !new File(path).isFile()) {
			return -1;
		}
		String lower = path.toLowerCase();
		int type = lower.endsWith(".png") ? Workbook.PICTURE_TYPE_PNG
				: lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? Workbook.PICTURE_TYPE_JPEG
				: lower.endsWith(".bmp") ? Workbook.PICTURE_TYPE_DIB
				: lower.endsWith(".wmf") ? Workbook.PICTURE_TYPE_WMF
				: lower.endsWith(".emf") ? Workbook.PICTURE_TYPE_EMF : Workbook.PICTURE_TYPE_PNG;
		try {
			int index = sw.writer.wb.addPicture(Files.readAllBytes(new File(path).toPath()), type);
			if (sw.drawing == null) {
				sw.drawing = sw.sheet.createDrawingPatriarch();
			}
			CreationHelper helper = sw.writer.wb.getCreationHelper();
			ClientAnchor anchor = helper.createClientAnchor();
			anchor.setCol1(pic.m_leftColumn);
			anchor.setRow1(pic.m_topRow);
			anchor.setCol2(pic.m_rightColumn);
			anchor.setRow2(pic.m_bottomRow);
			if (sw.writer.wb instanceof XSSFWorkbook) {
				anchor.setDx1(Math.round(pic.m_offsetBeginx / 1024f * sw.sheet.getColumnWidthInPixels(pic.m_leftColumn) * 9525));
				anchor.setDy1(Math.round(pic.m_offsetBeginy / 256f * rowPx(sw.sheet, pic.m_topRow) * 9525));
				anchor.setDx2(Math.round(pic.m_offsetEndx / 1024f * sw.sheet.getColumnWidthInPixels(pic.m_rightColumn) * 9525));
				anchor.setDy2(Math.round(pic.m_offsetEndy / 256f * rowPx(sw.sheet, pic.m_bottomRow) * 9525));
			} else {
				anchor.setDx1(pic.m_offsetBeginx);
				anchor.setDy1(pic.m_offsetBeginy);
				anchor.setDx2(pic.m_offsetEndx);
				anchor.setDy2(pic.m_offsetEndy);
			}
			anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);
			sw.drawing.createPicture(anchor, index);
		} catch (IOException | RuntimeException e) {
			return -1;
		}
		return 0;
	}

	private static float rowPx(Sheet sheet, int row) {
		Row r = sheet.getRow(row);
		return (r == null ? sheet.getDefaultRowHeightInPoints() : r.getHeightInPoints()) * 4f / 3f;
	}

	public static int writerClose(Object writerObj) {
		ExcelOpenWriter ow = (ExcelOpenWriter) writerObj;
		Writer w = writer(writerObj);
		release(ow.mWriterHandle);
		ow.mWriterHandle = 0;
		if (w == null) {
			return -1;
		}
		try {
			OutputStream out = new FileOutputStream(w.path);
			try {
				w.wb.write(out);
			} finally {
				out.close();
				w.wb.close();
			}
		} catch (IOException e) {
			return -1;
		}
		return 0;
	}

	// ---------------------------------------------------------------- number formats

	private static byte formatCode(int index, String format) {
		if (format == null || index == 0 || "General".equalsIgnoreCase(format)) {
			return 0;
		}
		if (DateUtil.isADateFormat(index, format)) {
			boolean date = format.matches(".*[yYdD].*") || format.matches(".*[mM]{3,}.*");
			boolean time = format.matches(".*[hHsS].*");
			return (byte) (date && time ? 22 : time ? 21 : 20);
		}
		String f = format.replace("\\", "").replace("\"", "");
		if (f.contains("$") || f.contains("¥") || f.contains("€") || f.contains("£")) {
			return 2;
		}
		if ("0%".equals(f)) {
			return 9;
		}
		if ("0.00%".equals(f)) {
			return 10;
		}
		if ("#,##0".equals(f)) {
			return 13;
		}
		if ("0.00".equals(f)) {
			return 14;
		}
		return 1;
	}

	private static String pattern(int code) {
		switch (code) {
		case 2:
			return "$#,##0.00";
		case 9:
			return "0%";
		case 10:
			return "0.00%";
		case 13:
			return "#,##0";
		case 14:
			return "0.00";
		case 20:
			return "yyyy-m-d";
		case 21:
			return "h:mm:ss";
		case 22:
			return "yyyy-m-d h:mm";
		default:
			return null;
		}
	}

	private static String format(double value, int code) {
		String p = pattern(code);
		if (p == null) {
			return new DataFormatter().formatRawCellContents(value, 0, "General");
		}
		return new DataFormatter().formatRawCellContents(value, -1, p);
	}

	/** mValue shown in the format code. */
	public static int fmtString(Object fmtObj, byte code) {
		ExcelFmtString f = (ExcelFmtString) fmtObj;
		f.mFmtString = format(f.mValue, code);
		return 0;
	}

	/** mFmtString read as a number, a percentage, an amount or a date into mValue. */
	public static int fmtNumber(Object fmtObj) {
		ExcelFmtString f = (ExcelFmtString) fmtObj;
		String s = f.mFmtString == null ? "" : f.mFmtString.trim();
		String plain = s.replace(",", "").replace("$", "").replace("¥", "").replace("€", "").replace("£", "").trim();
		try {
			if (plain.endsWith("%")) {
				f.mValue = Double.parseDouble(plain.substring(0, plain.length() - 1).trim()) / 100;
			} else {
				f.mValue = Double.parseDouble(plain);
			}
			return 0;
		} catch (NumberFormatException e) {
			// not a plain number: try a date below
		}
		String[] dates = { "yyyy-M-d", "yyyy/M/d", "M/d/yyyy", "d.M.yyyy" };
		for (String d : dates) {
			try {
				f.mValue = DateUtil.getExcelDate(LocalDate.parse(s, DateTimeFormatter.ofPattern(d)));
				return 0;
			} catch (RuntimeException e) {
				// next pattern
			}
		}
		try {
			f.mValue = DateUtil.getExcelDate(LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-M-d H:mm")));
			return 0;
		} catch (RuntimeException e) {
			return 1;
		}
	}

	/** mValue shown in the format of the workbook's cell style mixfe, else in the format code. */
	public static int formatCellString(Object fmtObj, Object propertyObj) {
		ExcelFmtString f = (ExcelFmtString) fmtObj;
		Object source = propertyObj == null ? null : lookup(((ExcelReaderProperty) propertyObj).mReaderProperty);
		if (source instanceof Workbook && f.mixfe >= 0 && f.mixfe < ((Workbook) source).getNumCellStyles()) {
			CellStyle style = ((Workbook) source).getCellStyleAt(f.mixfe);
			f.mFmtString = new DataFormatter().formatRawCellContents(f.mValue, style.getDataFormat(),
					style.getDataFormatString());
		} else {
			f.mFmtString = format(f.mValue, f.mfmttype);
		}
		return 0;
	}

	// ---------------------------------------------------------------- formulas

	private static final Pattern SHEET_PREFIX = Pattern.compile("('(?:[^']|'')+'|[A-Za-z_\\p{L}][\\w.\\p{L}]*)!");
	private static final String CURRENT = "_current_";
	private static final Pattern DELETED_END = Pattern
			.compile("(?:\\$?[A-Za-z]{1,3}\\$?\\d+|#REF!):#REF!|#REF!:\\$?[A-Za-z]{1,3}\\$?\\d+");

	/** A range the editor gave a deleted end ("C1:#REF!") is a #REF! error, as Excel holds it. */
	private static String deletedRanges(String formula) {
		return DELETED_END.matcher(formula).replaceAll("#REF!");
	}

	/** A referenced cell as ExcelFormulsData hands it over. */
	private static final class Source {
		final String sheet;
		final int col, row;
		boolean empty = true, number, formula;
		double value;
		String text = "";
		String formulaText;

		Source(String sheet, int col, int row) {
			this.sheet = sheet;
			this.col = col;
			this.row = row;
		}
	}

	private static Source fetch(ExcelFormulsData data, String sheet, int col, int row) {
		Source s = new Source(sheet, col, row);
		data.getCellContent(sheet == null ? null : sheet.toCharArray(), col, row);
		byte type = data.getCurrentCellType();
		if (type == 4) {
			return s;
		}
		char[] buf = new char[4096];
		int flen = data.getCurrentCellFormuls(buf);
		if (flen > 0 && flen < buf.length) {
			s.formula = true;
			s.formulaText = deletedRanges(new String(buf, 0, flen));
		}
		int vlen = data.getCurrentCellValue(buf);
		if (vlen > 0 && vlen < buf.length) {
			s.text = new String(buf, 0, vlen);
		}
		if (type == 2) {
			s.value = data.getCurrentCellBValue();
			// A formula reports type 2 whatever its result; a text result keeps its text.
			s.number = !s.formula || s.value != 0 || isNumber(s.text);
		}
		s.empty = !s.number && s.text.length() == 0;
		return s;
	}

	private static boolean isNumber(String t) {
		try {
			Double.parseDouble(t.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static String unquote(String name) {
		if (name.startsWith("'") && name.endsWith("'")) {
			return name.substring(1, name.length() - 1).replace("''", "'");
		}
		return name;
	}

	/** Parses text in a scratch workbook that holds the current sheet and every sheet it names. */
	private static Ptg[] parse(HSSFWorkbook wb, String text) {
		Matcher m = SHEET_PREFIX.matcher(text);
		while (m.find()) {
			String name = unquote(m.group(1));
			if (wb.getSheet(name) == null && WorkbookUtil.createSafeSheetName(name).equals(name)) {
				wb.createSheet(name);
			}
		}
		return HSSFFormulaParser.parse(text, wb, FormulaType.CELL, 0);
	}

	/** The cells a formula refers to; sheet null is the formula's own sheet. */
	private static List<Object[]> references(HSSFWorkbook wb, Ptg[] ptgs, String ownSheet) {
		HSSFEvaluationWorkbook ew = HSSFEvaluationWorkbook.create(wb);
		List<Object[]> out = new ArrayList<Object[]>();
		for (Ptg p : ptgs) {
			String sheet = ownSheet;
			if (p instanceof Ref3DPtg) {
				sheet = wb.getSheetName(ew.convertFromExternSheetIndex(((Ref3DPtg) p).getExternSheetIndex()));
			} else if (p instanceof Area3DPtg) {
				sheet = wb.getSheetName(ew.convertFromExternSheetIndex(((Area3DPtg) p).getExternSheetIndex()));
			}
			if (CURRENT.equals(sheet)) {
				sheet = ownSheet;
			}
			if (p instanceof RefPtgBase) {
				RefPtgBase r = (RefPtgBase) p;
				out.add(new Object[] { sheet, r.getColumn(), r.getRow(), r.getColumn(), r.getRow() });
			} else if (p instanceof AreaPtgBase) {
				AreaPtgBase a = (AreaPtgBase) p;
				out.add(new Object[] { sheet, a.getFirstColumn(), a.getFirstRow(), Math.min(a.getLastColumn(), 255),
						Math.min(a.getLastRow(), 65535) });
			}
		}
		return out;
	}

	/**
	 * Computes formula (text without the leading '=') for the cell at column col, row row of the
	 * current sheet, reading the cells it refers to through data. The result goes to cell:
	 * mBValue, mcellString and mresultType. Returns 0, 4102 for a circular reference or 4103 for a
	 * formula that cannot be read.
	 */
	public static int calculate(Object dataObj, Object cellObj, char[] formula, int col, int row) {
		ExcelFormulsData data = (ExcelFormulsData) dataObj;
		cellData cell = (cellData) cellObj;
		String text = deletedRanges(new String(formula));
		HSSFWorkbook wb = new HSSFWorkbook();
		try {
			Sheet current = wb.createSheet(CURRENT);
			Ptg[] ptgs;
			try {
				ptgs = parse(wb, text);
			} catch (RuntimeException e) {
				return FORMULA_ERROR;
			}
			// Every cell the formula reads, and whether one of them leads back to this cell.
			Map<String, Source> sources = new HashMap<String, Source>();
			List<Object[]> pending = new ArrayList<Object[]>(references(wb, ptgs, null));
			long budget = 2000000;
			while (!pending.isEmpty()) {
				List<Object[]> next = new ArrayList<Object[]>();
				for (Object[] ref : pending) {
					String sheet = (String) ref[0];
					for (int r = (Integer) ref[2]; r <= (Integer) ref[4]; r++) {
						for (int c = (Integer) ref[1]; c <= (Integer) ref[3]; c++) {
							if (--budget < 0) {
								return FORMULA_ERROR;
							}
							if (sheet == null && c == col && r == row) {
								return CIRCULAR;
							}
							String k = sheet + "!" + c + ":" + r;
							if (sources.containsKey(k)) {
								continue;
							}
							Source s = fetch(data, sheet, c, r);
							sources.put(k, s);
							if (s.formula) {
								try {
									next.addAll(references(wb, parse(wb, s.formulaText), sheet));
								} catch (RuntimeException e) {
									// its own value is used as it stands
									s.formula = false;
								}
							}
						}
					}
				}
				pending = next;
			}
			// Every cell down the chain goes into the workbook, a formula cell with its formula,
			// so that the evaluator computes it from the cells it reads, not from its last value.
			for (Source s : sources.values()) {
				Sheet target = s.sheet == null ? current : wb.getSheet(s.sheet);
				if (target == null || (s.empty && !s.formula)) {
					continue;
				}
				Row tr = target.getRow(s.row);
				if (tr == null) {
					tr = target.createRow(s.row);
				}
				Cell tc = tr.createCell(s.col);
				if (s.formula) {
					try {
						tc.setCellFormula(s.formulaText);
						continue;
					} catch (RuntimeException e) {
						// its own value is used as it stands
					}
				}
				if (s.number) {
					tc.setCellValue(s.value);
				} else if ("TRUE".equals(s.text) || "FALSE".equals(s.text)) {
					tc.setCellValue("TRUE".equals(s.text));
				} else {
					tc.setCellValue(s.text);
				}
			}
			Row r = current.getRow(row);
			if (r == null) {
				r = current.createRow(row);
			}
			Cell target = r.createCell(col);
			target.setCellFormula(text);
			FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();
			CellValue value;
			try {
				value = evaluator.evaluate(target);
			} catch (RuntimeException e) {
				return FORMULA_ERROR;
			}
			if (value == null) {
				cell.mresultType = 3;
				cell.mcellString = "";
				return 0;
			}
			switch (value.getCellType()) {
			case NUMERIC:
				cell.mresultType = 1;
				cell.mBValue = value.getNumberValue();
				cell.mcellString = format(cell.mBValue, cell.mfmtType);
				break;
			case BOOLEAN:
				cell.mresultType = 2;
				cell.mcellString = value.getBooleanValue() ? "TRUE" : "FALSE";
				break;
			case ERROR:
				cell.mresultType = 0;
				cell.mcellString = FormulaError.forInt(value.getErrorValue()).getString();
				break;
			case BLANK:
				cell.mresultType = 3;
				cell.mcellString = "";
				break;
			default:
				cell.mresultType = 0;
				cell.mcellString = value.getStringValue();
				break;
			}
			return 0;
		} finally {
			try {
				wb.close();
			} catch (IOException e) {
				// nothing to release
			}
		}
	}
}
