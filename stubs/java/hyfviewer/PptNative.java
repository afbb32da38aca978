package hyfviewer;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.powerpoint.PPTAutoShape;
import com.belralin.docviewer.powerpoint.PPTCharater;
import com.belralin.docviewer.powerpoint.PPTFill;
import com.belralin.docviewer.powerpoint.PPTImage;
import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTParaGraph;
import com.belralin.docviewer.powerpoint.PPTReaderAndWriterHandle;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.docviewer.powerpoint.TextBox;

import org.apache.poi.common.usermodel.fonts.FontInfo;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.usermodel.GroupShape;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.PictureShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.SimpleShape;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.StrokeStyle;
import org.apache.poi.sl.usermodel.TableCell;
import org.apache.poi.sl.usermodel.TableShape;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextShape;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stands in for the PowerPoint reader and writer functions of the native library app_hyfviewer
 * (PPTReader_* and PPTWriter_* of HVnative). The C functions in stubs/native/app_hyfviewer.ppt.c
 * hand on to these static methods, which read and write the presentation with Apache POI (HSLF for
 * .ppt, XSLF for .pptx) and build the editor's slide objects through PPTSlide's JNI* callbacks.
 * Slide coordinates are points, as in the file. The results follow the native conventions: 0 for
 * success from the int functions, true while there is an element from ReadElement.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class PptNative {
	private static final int PPT_SLIDE = 0;
	private static final int PPT_MASTER = 1;

	private static final Map<Integer, Reader> readers = new HashMap<>();
	private static final Map<Integer, Writer> writers = new HashMap<>();
	private static int lastId = 0;
	private static int imageCount = 0;

	private PptNative() {
	}

	/** One pending piece of a slide: a shape with the box it has on the slide. */
	private static final class Item {
		final Shape shape;
		final Rectangle2D box;

		Item(Shape shape, Rectangle2D box) {
			this.shape = shape;
			this.box = box;
		}
	}

	private static final class Reader {
		SlideShow show;
		PPTReaderAndWriterHandle handle;
		final Deque<Item> pending = new ArrayDeque<>();
	}

	private static final class Writer {
		String path;
		SlideShow show;
		Slide slide;
		/** The font table the runs' font indexes point into. */
		List fonts;
	}

	// ---------------------------------------------------------------- reader

	public static synchronized int readerOpen(PPTReaderAndWriterHandle handle, byte[] path,
			byte[] password) {
		if (handle == null || path == null) {
			return 1;
		}
		try (InputStream in = new FileInputStream(new String(path))) {
			Reader reader = new Reader();
			reader.show = SlideShowFactory.create(in, password == null ? null : new String(password));
			// the editor's document type: 30 for an OOXML presentation (pptx), 0 for a .ppt
			Constant.TypeEx = reader.show instanceof XMLSlideShow ? 30 : 0;
			// the library's working folder (pictures, printed pages) exists while a deck is open
			new File(Constant.getRootdir(), ".ppteditor").mkdirs();
			reader.handle = handle;
			fontTable(reader);
			int id = ++lastId;
			readers.put(id, reader);
			handle.mReaderhandle = id;
			return 0;
		} catch (Exception | LinkageError e) {
			return 1;
		}
	}

	public static synchronized int readerClose(PPTReaderAndWriterHandle handle) {
		Reader reader = readers.remove(handle.mReaderhandle);
		handle.mReaderhandle = 0;
		if (reader == null) {
			return 1;
		}
		try {
			reader.show.close();
		} catch (Exception e) {
			// the presentation was read into memory, so there is nothing left to release
		}
		return 0;
	}

	/** kind 0 counts the slides; masters (1) and notes (2) are not handed to the editor. */
	public static synchronized int readerSlideNumber(PPTReaderAndWriterHandle handle, int kind) {
		Reader reader = readers.get(handle.mReaderhandle);
		if (reader == null || kind != PPT_SLIDE) {
			return 0;
		}
		return reader.show.getSlides().size();
	}

	public static synchronized int readerFontNames(PPTReaderAndWriterHandle handle) {
		Reader reader = readers.get(handle.mReaderhandle);
		if (reader == null) {
			return 1;
		}
		fontTable(reader);
		return 0;
	}

	/**
	 * The font table is kept in the handle, as the library keeps it: the deck's fonts, then each
	 * further font a run names as it is read. The runs' font indexes point into it, and the writer
	 * takes it back.
	 */
	private static void fontTable(Reader reader) {
		reader.handle.cleanVector();
		for (Object font : reader.show.getFonts()) {
			String name = ((FontInfo) font).getTypeface();
			if (name != null) {
				reader.handle.setVectorStr(name);
			}
		}
	}

	/** The index of the font in the reader's font table, added when it is not there; -1 for none. */
	private static int fontIndex(Reader reader, String name) {
		if (name == null) {
			return -1;
		}
		Vector fonts = reader.handle.getVectorStr();
		int index = fonts == null ? -1 : fonts.indexOf(name);
		if (index < 0) {
			reader.handle.setVectorStr(name);
			index = reader.handle.getVectorStr().size() - 1;
		}
		return index;
	}

	public static synchronized int readerBeginSlide(PPTReaderAndWriterHandle handle, PPTSlide slide,
			int number, int kind) {
		Reader reader = readers.get(handle.mReaderhandle);
		List slides = reader == null ? null : reader.show.getSlides();
		if (slides == null || kind != PPT_SLIDE || number < 1 || number > slides.size()) {
			return 1;
		}
		Dimension size = reader.show.getPageSize();
		slide.JNISetSildeInfo(size.width, size.height, number, 0, 0);
		reader.pending.clear();
		for (Object shape : (Slide) slides.get(number - 1)) {
			queue(reader.pending, (Shape) shape, null, null);
		}
		return 0;
	}

	/** Puts the shape on the queue; a group hands on its children, moved out of its own space. */
	private static void queue(Deque<Item> pending, Shape shape, Rectangle2D group, Rectangle2D interior) {
		Rectangle2D box = shape.getAnchor();
		if (box == null) {
			return;
		}
		if (group != null && interior != null && interior.getWidth() > 0 && interior.getHeight() > 0) {
			double sx = group.getWidth() / interior.getWidth();
			double sy = group.getHeight() / interior.getHeight();
			box = new Rectangle2D.Double(group.getX() + (box.getX() - interior.getX()) * sx,
					group.getY() + (box.getY() - interior.getY()) * sy, box.getWidth() * sx, box.getHeight() * sy);
		}
		if (shape instanceof GroupShape) {
			GroupShape g = (GroupShape) shape;
			for (Object child : g) {
				queue(pending, (Shape) child, box, g.getInteriorAnchor());
			}
		} else {
			pending.add(new Item(shape, box));
		}
	}

	public static synchronized boolean readerElement(PPTReaderAndWriterHandle handle, PPTSlide slide,
			int kind) {
		Reader reader = readers.get(handle.mReaderhandle);
		if (reader == null || kind != PPT_SLIDE) {
			return false;
		}
		Item item = reader.pending.poll();
		if (item == null) {
			return false;
		}
		try {
			readShape(reader, slide, item);
		} catch (RuntimeException e) {
			// a shape POI cannot describe is left out; the rest of the slide still loads
		}
		return true;
	}

	public static synchronized int readerEndSlide(PPTReaderAndWriterHandle handle, int number, int kind) {
		Reader reader = readers.get(handle.mReaderhandle);
		if (reader != null) {
			reader.pending.clear();
		}
		return 0;
	}

	private static void readShape(Reader reader, PPTSlide slide, Item item) {
		Shape shape = item.shape;
		Rectangle2D box = item.box;
		int x1 = (int) Math.round(box.getX());
		int y1 = (int) Math.round(box.getY());
		int x2 = (int) Math.round(box.getMaxX());
		int y2 = (int) Math.round(box.getMaxY());
		if (shape instanceof PictureShape) {
			readPicture(slide, (PictureShape) shape, x1, y1, x2, y2);
		} else if (shape instanceof TableShape) {
			readTable(reader, slide, (TableShape) shape, box);
		} else if (shape instanceof TextShape && isPlainTextBox((TextShape) shape)) {
			readTextBox(reader, slide, (TextShape) shape, x1, y1, x2, y2, lineOf((TextShape) shape));
		} else if (shape instanceof SimpleShape) {
			readAutoShape(reader, slide, (SimpleShape) shape, x1, y1, x2, y2);
		}
	}

	/**
	 * A text holder without a drawn outline of its own is read as a TextBox, and so is a text box
	 * with an outline (as the editor's table cells are written), with its outline.
	 */
	private static boolean isPlainTextBox(TextShape shape) {
		ShapeType type = shape.getShapeType();
		boolean rect = type == null || type == ShapeType.RECT || type == ShapeType.TEXT_BOX;
		return rect && shape.getFillColor() == null
				&& (lineOf(shape) == null || shape instanceof org.apache.poi.sl.usermodel.TextBox);
	}

	private static Color lineOf(SimpleShape shape) {
		StrokeStyle stroke = shape.getStrokeStyle();
		if (stroke == null || stroke.getLineWidth() <= 0) {
			return null;
		}
		return colorOf(stroke.getPaint());
	}

	private static Color colorOf(PaintStyle paint) {
		if (paint instanceof PaintStyle.SolidPaint) {
			return DrawPaint.applyColorTransform(((PaintStyle.SolidPaint) paint).getSolidColor());
		}
		return null;
	}

	private static int rgb(Color c, int fallback) {
		return c == null ? fallback : (c.getRGB() & 0xffffff);
	}

	/** The text, its paragraph lengths, and its runs (length, style flags, colour, size, font index). */
	private static final class Text {
		final StringBuilder chars = new StringBuilder();
		final List<int[]> paras = new ArrayList<>();
		final List<int[]> runs = new ArrayList<>();
	}

	private static Text textOf(Reader reader, TextShape shape) {
		Text text = new Text();
		List<TextParagraph> paragraphs = shape.getTextParagraphs();
		for (int p = 0; p < paragraphs.size(); p++) {
			TextParagraph para = paragraphs.get(p);
			int start = text.chars.length();
			int lastFlags = 0, lastColor = 0, lastSize = 18, lastFont = -1;
			for (Object o : para.getTextRuns()) {
				TextRun run = (TextRun) o;
				String s = run.getRawText();
				if (s == null || s.isEmpty()) {
					continue;
				}
				// '\r' ends a paragraph in the .ppt text; a line break inside one becomes '\u000B'
				s = s.replace("\r", "").replace('\n', '\u000B');
				if (s.isEmpty()) {
					continue;
				}
				int flags = (run.isBold() ? 1 : 0) | (run.isItalic() ? 2 : 0) | (run.isUnderlined() ? 4 : 0);
				Double size = run.getFontSize();
				lastFlags = flags;
				lastColor = rgb(colorOf(run.getFontColor()), 0);
				lastSize = size == null ? 18 : (int) Math.round(size);
				lastFont = fontIndex(reader, run.getFontFamily());
				text.chars.append(s);
				text.runs.add(new int[] { s.length(), lastFlags, lastColor, lastSize, lastFont });
			}
			// every paragraph ends with '\r', the character the editor's Enter key inserts, as in
			// the .ppt text records (the last paragraph's mark is implied there); a tap past the
			// end of a line puts the cursor before it
			text.chars.append('\r');
			text.runs.add(new int[] { 1, lastFlags, lastColor, lastSize, lastFont });
			int align = 0;
			TextParagraph.TextAlign ta = para.getTextAlign();
			if (ta == TextParagraph.TextAlign.CENTER) {
				align = 1;
			} else if (ta == TextParagraph.TextAlign.RIGHT) {
				align = 2;
			}
			text.paras.add(new int[] { text.chars.length() - start, align });
		}
		return text;
	}

	/**
	 * The text of the shape (null: a shape that holds none); an empty one holds two spaces in one
	 * paragraph and run, as the editor fills the boxes and shapes that it inserts.
	 */
	private static Text shownText(Reader reader, TextShape shape) {
		Text text = shape == null ? new Text() : textOf(reader, shape);
		if (text.chars.toString().trim().isEmpty()) {
			text.chars.setLength(0);
			text.chars.append("  ");
			text.paras.clear();
			text.paras.add(new int[] { 2, 0 });
			text.runs.clear();
			text.runs.add(new int[] { 2, 0, 0, 18, -1 });
		}
		return text;
	}

	private static void readTextBox(Reader reader, PPTSlide slide, TextShape shape, int x1, int y1, int x2,
			int y2, Color border) {
		Text text = shownText(reader, shape);
		char[] chars = text.chars.toString().toCharArray();
		slide.JNICreateTextBoxObj(chars, 0, x1, y1, x2, y2, (float) shape.getRotation(), 0, 0);
		for (int[] p : text.paras) {
			slide.JNIaddParaGraph(p[0], p[1], 0, 0, 0, 0, 0, 100, 0, 0);
		}
		for (int[] r : text.runs) {
			slide.JNIaddCharaterInfo(r[0], r[1], r[2], r[3], r[4]);
		}
		TextBox box = slide.getmtextbox();
		if (border != null && box != null) {
			box.addLineInfo(1.0f, 1, 1, 0, 0, rgb(border, 0));
		}
		slide.JNICloseTextBoxObj();
	}

	private static void readTable(Reader reader, PPTSlide slide, TableShape table, Rectangle2D box) {
		int rows = table.getNumberOfRows();
		int cols = table.getNumberOfColumns();
		double y = box.getY();
		for (int r = 0; r < rows; r++) {
			double x = box.getX();
			double h = table.getRowHeight(r);
			for (int c = 0; c < cols; c++) {
				double w = table.getColumnWidth(c);
				TableCell cell = table.getCell(r, c);
				if (cell != null && !cell.isMerged()) {
					readTextBox(reader, slide, cell, (int) Math.round(x), (int) Math.round(y), (int) Math.round(x + w),
							(int) Math.round(y + h), Color.BLACK);
				}
				x += w;
			}
			y += h;
		}
	}

	private static void readAutoShape(Reader reader, PPTSlide slide, SimpleShape shape, int x1, int y1, int x2,
			int y2) {
		ShapeType type = shape.getShapeType();
		int shapeType = type == null ? ShapeType.RECT.nativeId : type.nativeId;
		byte flip = (byte) ((shape.getFlipHorizontal() ? 1 : 0) | (shape.getFlipVertical() ? 2 : 0));
		slide.JNICreateGraphObj(x1, y1, x2, y2, 0, shapeType, (int) shape.getRotation(), flip, 0);
		PPTAutoShape auto = slide.getmGraph();
		Color fill = shape.getFillColor();
		if (fill != null) {
			slide.JNIaddAutosetfill(PPTFill.HYF_SOLID_FILL, fill.getRGB() | 0xff000000,
					fill.getRGB() | 0xff000000, null, 0, 0, 0f, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0f, 0);
		}
		Color line = lineOf(shape);
		StrokeStyle stroke = shape.getStrokeStyle();
		float width = stroke == null ? 1f : (float) Math.max(1.0, stroke.getLineWidth());
		auto.addLineInfo(width, 1, line == null ? 0 : 1, 0, 0, 0xff000000 | rgb(line, 0));
		// every shape carries a text box, an empty one too, as the editor's own shapes do
		Text text = shownText(reader, shape instanceof TextShape ? (TextShape) shape : null);
		auto.addTextBoxString(text.chars.toString().toCharArray(), 0, 1);
		for (int[] p : text.paras) {
			auto.addTextBoxParaGraph(p[0], p[1], 0, 0, 0, 0, 0, 100, 0, 0);
		}
		for (int[] r : text.runs) {
			auto.addTextBoxCharaterInfo(r[0], r[1], r[2], r[3], r[4]);
		}
		slide.JNICloseGraph();
	}

	private static void readPicture(PPTSlide slide, PictureShape shape, int x1, int y1, int x2, int y2) {
		PictureData data = shape.getPictureData();
		if (data == null) {
			return;
		}
		String ext = data.getType() == null ? "png" : data.getType().extension.replace(".", "");
		File dir = new File(Constant.getRootdir(), ".ppteditor/images");
		dir.mkdirs();
		File file = new File(dir, "image" + System.nanoTime() + "_" + (imageCount++) + "." + ext);
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data.getData());
		} catch (Exception e) {
			return;
		}
		byte[] name = file.getAbsolutePath().getBytes();
		// the last value is the picture's rotation, as JNICreateImageObj hands it to setImageInfo
		slide.JNICreateImageObj(x1, y1, x2, y2, name, (int) Math.round(shape.getRotation()));
		slide.JNIColseImageObj();
	}

	// ---------------------------------------------------------------- writer

	public static synchronized int writerOpen(PPTReaderAndWriterHandle handle, byte[] path) {
		if (handle == null || path == null) {
			return 1;
		}
		Writer writer = new Writer();
		writer.path = new String(path);
		writer.show = writer.path.toLowerCase().endsWith("x") ? new XMLSlideShow() : new HSLFSlideShow();
		// the font table of the deck read; the editor hands over its own for a .ppt
		writer.fonts = handle.getVectorStr();
		int id = ++lastId;
		writers.put(id, writer);
		handle.mWritehandle = id;
		return 0;
	}

	public static synchronized int writerFontNames(PPTReaderAndWriterHandle handle, Vector names) {
		Writer writer = writers.get(handle.mWritehandle);
		if (writer == null) {
			return 1;
		}
		writer.fonts = names;
		return 0;
	}

	public static synchronized int writerBeginSlide(PPTReaderAndWriterHandle handle, PPTSlide slide,
			int number, int kind) {
		Writer writer = writers.get(handle.mWritehandle);
		if (writer == null || slide == null || kind != PPT_SLIDE) {
			return 1;
		}
		try {
			if (writer.show.getSlides().isEmpty()) {
				writer.show.setPageSize(new Dimension(slide.getmSlideWidth(), slide.getmSlideHigh()));
			}
			writer.slide = writer.show.createSlide();
			return 0;
		} catch (Exception e) {
			return 1;
		}
	}

	public static synchronized boolean writerElement(PPTReaderAndWriterHandle handle, PPTSlide slide,
			PPTObject obj, int kind) {
		Writer writer = writers.get(handle.mWritehandle);
		if (writer == null || writer.slide == null || obj == null || kind != PPT_SLIDE) {
			return false;
		}
		Rectangle2D box = new Rectangle2D.Double(Math.min(obj.mposx, obj.mposx + obj.mwidth),
				Math.min(obj.mposy, obj.mposy + obj.mhigh), Math.abs(obj.mwidth), Math.abs(obj.mhigh));
		try {
			if (obj.isDeleted || obj.getObjType() == 2) {
				return true;
			}
			if (obj instanceof PPTAutoShape) {
				writeAutoShape(writer, (PPTAutoShape) obj, box);
			} else if (obj instanceof TextBox) {
				TextBox tb = (TextBox) obj;
				TextShape shape = writer.slide.createTextBox();
				place(shape, box, obj.mrorate);
				if (tb.getmText() != null) {
					writeText(writer, shape, tb);
				}
				if (tb.getmlineInfo() != null && tb.getmlineInfo().getlinePattern() > 0) {
					shape.setStrokeStyle(new Color(tb.getmlineInfo().getlineColor() & 0xffffff),
							(double) tb.getmlineInfo().getlinewidth());
				}
			} else if (obj instanceof PPTImage) {
				writePicture(writer, (PPTImage) obj, box);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void place(SimpleShape shape, Rectangle2D box, float rotation) {
		shape.setAnchor(box);
		if (rotation != 0) {
			shape.setRotation(rotation);
		}
	}

	private static void writeAutoShape(Writer writer, PPTAutoShape obj, Rectangle2D box) {
		SimpleShape shape = writer.slide.createAutoShape();
		ShapeType type = ShapeType.forId(obj.getmshapeType(), false);
		shape.setShapeType(type == null ? ShapeType.RECT : type);
		place(shape, box, obj.getmshapeRotate());
		if (obj.getmFillType() == PPTFill.HYF_SOLID_FILL) {
			shape.setFillColor(new Color(obj.getmforecolor() & 0xffffff));
		}
		if (obj.getmlineInfo() != null && obj.getmlineInfo().getlinePattern() > 0) {
			shape.setStrokeStyle(new Color(obj.getmlineInfo().getlineColor() & 0xffffff),
					(double) obj.getmlineInfo().getlinewidth());
		}
		TextBox tb = obj.getmTextBox();
		if (tb != null && tb.getmText() != null && !tb.getmText().trim().isEmpty()
				&& shape instanceof TextShape) {
			writeText(writer, (TextShape) shape, tb);
		}
	}

	/** Splits the text into the box's paragraphs and character runs, with their formats. */
	private static void writeText(Writer writer, TextShape shape, TextBox tb) {
		String text = tb.getmText();
		Vector paras = tb.getmParas();
		Vector runs = tb.getmCas();
		shape.setText("");
		int pos = 0;
		int runIndex = 0;
		int runLeft = runs.isEmpty() ? Integer.MAX_VALUE : ((PPTCharater) runs.get(0)).getNumber();
		boolean first = true;
		for (int p = 0; p < paras.size() && pos < text.length(); p++) {
			PPTParaGraph para = (PPTParaGraph) paras.get(p);
			int end = Math.min(text.length(), pos + Math.max(0, para.getNumber()));
			if (p == paras.size() - 1) {
				end = text.length();
			}
			boolean newParagraph = !first;
			boolean wroteRun = false;
			TextParagraph paragraph = null;
			while (pos < end) {
				while (runLeft == 0 && runIndex < runs.size() - 1) {
					runIndex++;
					runLeft = ((PPTCharater) runs.get(runIndex)).getNumber();
				}
				int len = Math.min(end - pos, Math.max(1, runLeft));
				String piece = text.substring(pos, pos + len).replace("\r", "").replace("\n", "")
						.replace('\u000B', shape instanceof XSLFTextShape ? '\n' : '\u000B');
				if (!piece.isEmpty()) {
					TextRun run = shape.appendText(piece, newParagraph && !wroteRun);
					if (!runs.isEmpty()) {
						PPTCharater cs = (PPTCharater) runs.get(runIndex);
						run.setBold((cs.getFlag() & 1) != 0);
						run.setItalic((cs.getFlag() & 2) != 0);
						run.setUnderlined((cs.getFlag() & 4) != 0);
						run.setFontSize((double) cs.getFontSize());
						run.setFontColor(new Color(cs.getColor() & 0xffffff));
						if (writer.fonts != null && cs.getfontIndex() >= 0 && cs.getfontIndex() < writer.fonts.size()) {
							run.setFontFamily((String) writer.fonts.get(cs.getfontIndex()));
						}
					}
					paragraph = run.getParagraph();
					wroteRun = true;
				}
				pos += len;
				runLeft -= len;
			}
			if (!wroteRun) {
				paragraph = shape.appendText("", newParagraph).getParagraph();
			}
			int align = para.getflag();
			paragraph.setTextAlign(align == 1 ? TextParagraph.TextAlign.CENTER
					: align == 2 ? TextParagraph.TextAlign.RIGHT : TextParagraph.TextAlign.LEFT);
			first = false;
		}
	}

	private static void writePicture(Writer writer, PPTImage image, Rectangle2D box) throws Exception {
		byte[] bytes = null;
		PictureData.PictureType type = PictureData.PictureType.PNG;
		String name = image.getimageName();
		if (name != null && new File(name).isFile()) {
			bytes = Files.readAllBytes(new File(name).toPath());
			String lower = name.toLowerCase();
			if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
				type = PictureData.PictureType.JPEG;
			} else if (lower.endsWith(".gif")) {
				type = PictureData.PictureType.GIF;
			} else if (lower.endsWith(".bmp")) {
				type = PictureData.PictureType.BMP;
			}
		} else if (image.getBitmap() != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			image.getBitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			bytes = out.toByteArray();
		}
		if (bytes == null || bytes.length == 0) {
			return;
		}
		PictureData data = writer.show.addPicture(bytes, type);
		PictureShape shape = writer.slide.createPicture(data);
		place(shape, box, image.mrorate);
	}

	public static synchronized int writerEndSlide(PPTReaderAndWriterHandle handle, int number, int kind) {
		return writers.containsKey(handle.mWritehandle) ? 0 : 1;
	}

	public static synchronized int writerSave(PPTReaderAndWriterHandle handle) {
		Writer writer = writers.get(handle.mWritehandle);
		if (writer == null) {
			return 1;
		}
		File file = new File(writer.path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			writer.show.write(out);
			return 0;
		} catch (Exception e) {
			return 1;
		}
	}

	public static synchronized int writerClose(PPTReaderAndWriterHandle handle) {
		Writer writer = writers.remove(handle.mWritehandle);
		handle.mWritehandle = 0;
		if (writer == null) {
			return 1;
		}
		try {
			writer.show.close();
		} catch (Exception e) {
			// nothing was opened from a file, so nothing is left to release
		}
		return 0;
	}

	// ---------------------------------------------------------------- the viewer's pages

	/** A presentation open in the document viewer (HYFDocviewer): a page a slide, a pixel a point at 100%. */
	private static final class Shown {
		SlideShow show;
		Dimension size;
	}

	/**
	 * Opens a presentation for the document viewer (ViewerNative's loader, docType 3 and 17): the
	 * page size goes into size, and each slide's text, as POI lays it out when it draws the slide,
	 * into pages: a run a line (baseline origin, height above it and advance, in page pixels at
	 * 100%), which the viewer searches. The slides themselves are drawn by viewerSlide.
	 */
	public static Object viewerOpen(String path, String password, List<List<ViewerNative.Run>> pages, int[] size)
			throws Exception {
		Shown shown = new Shown();
		try (InputStream in = new FileInputStream(path)) {
			shown.show = SlideShowFactory.create(in, password == null || password.isEmpty() ? null : password);
		}
		shown.size = shown.show.getPageSize();
		size[0] = shown.size.width;
		size[1] = shown.size.height;
		java.awt.image.BufferedImage scratch = new java.awt.image.BufferedImage(1, 1,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		for (Object slide : shown.show.getSlides()) {
			final List<ViewerNative.Run> runs = new ArrayList<>();
			java.awt.Graphics2D g = scratch.createGraphics();
			g.setRenderingHint(org.apache.poi.sl.draw.Drawable.DRAW_FACTORY, new org.apache.poi.sl.draw.DrawFactory() {
				@Override
				public org.apache.poi.sl.draw.DrawTextFragment getTextFragment(java.awt.font.TextLayout layout,
						java.text.AttributedString str) {
					return new org.apache.poi.sl.draw.DrawTextFragment(layout, str) {
						private double x, y;

						@Override
						public void setPosition(double x, double y) {
							super.setPosition(x, y);
							this.x = x;
							this.y = y;
						}

						@Override
						public void draw(java.awt.Graphics2D graphics) {
							String text = getString().replaceAll("[\\r\\n\\u000b]+$", "");
							if (text.trim().isEmpty()) {
								return;
							}
							java.awt.geom.AffineTransform t = graphics.getTransform();
							java.awt.geom.Point2D at = t.transform(
									new java.awt.geom.Point2D.Double(x, y + getLayout().getAscent()), null);
							ViewerNative.Run r = new ViewerNative.Run();
							r.text = text;
							r.x = (float) at.getX();
							r.y = (float) at.getY();
							r.size = (float) (getLayout().getAscent() * Math.abs(t.getScaleY()));
							r.width = (float) (getLayout().getAdvance() * Math.abs(t.getScaleX()));
							runs.add(r);
						}
					};
				}
			});
			((Slide) slide).draw(g);
			g.dispose();
			pages.add(runs);
		}
		return shown;
	}

	/**
	 * Slide index (from 0) drawn by POI at the scale into a PNG under dir, the picture the viewer's
	 * page shows; its path, or null when the slide cannot be drawn.
	 */
	public static String viewerSlide(Object shown, int index, float scale, String dir) {
		Shown s = (Shown) shown;
		File out = new File(dir, "hvslide" + System.identityHashCode(s) + "_" + index + "_" + Math.round(scale * 100) + ".png");
		synchronized (s) {
			if (!out.exists()) {
				int w = Math.max(1, Math.round(s.size.width * scale));
				int h = Math.max(1, Math.round(s.size.height * scale));
				java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h,
						java.awt.image.BufferedImage.TYPE_INT_RGB);
				java.awt.Graphics2D g = img.createGraphics();
				g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
				g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
						java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g.setPaint(Color.WHITE);
				g.fillRect(0, 0, w, h);
				g.scale(scale, scale);
				try {
					((Slide) s.show.getSlides().get(index)).draw(g);
					javax.imageio.ImageIO.write(img, "png", out);
				} catch (Exception | LinkageError e) {
					e.printStackTrace();
					return null;
				} finally {
					g.dispose();
				}
			}
		}
		return out.getAbsolutePath();
	}

	public static void viewerClose(Object shown) {
		try {
			((Shown) shown).show.close();
		} catch (Exception e) {
			// read into memory, nothing left to release
		}
	}

	// ---------------------------------------------------------------- slide show animation data

	/** The records of the animation data that end a page and the data. */
	private static final short ANIM_PAGE_END = 8888;
	private static final short ANIM_DATA_END = 9999;

	/**
	 * The animation data of a presentation that the viewer's slide show (effect.AnimView) reads
	 * from DocScreenView.animData, as the native document loader wrote it: little-endian shorts
	 * and floats; a header of slide count, slide width and height; per slide a page record (tag 0,
	 * basic page = the slide's page of the viewed document, transition code, trigger, auto advance
	 * 1/0, advance time and transition time in seconds) closed by 8888; 9999 at the end. The
	 * transition code is ((PowerPoint transition type + 1) << 8) | (direction + 1), the numbers
	 * PPTSlideAnimSelector.setBetweenAnimIn turns into its effects. Element animations are not
	 * written, so each slide is shown whole. Null when the file cannot be read.
	 */
	public static byte[] animData(String path) {
		try (InputStream in = new FileInputStream(path); SlideShow<?, ?> show = SlideShowFactory.create(in)) {
			List<? extends Slide<?, ?>> slides = show.getSlides();
			Dimension size = show.getPageSize();
			java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(16 + slides.size() * 32)
					.order(java.nio.ByteOrder.LITTLE_ENDIAN);
			out.putShort((short) slides.size());
			out.putShort((short) size.width);
			out.putShort((short) size.height);
			for (int i = 0; i < slides.size(); i++) {
				float[] t = transition(slides.get(i));
				out.putShort((short) 0);
				out.putShort((short) (i + 1));
				out.putShort((short) t[0]);
				out.putShort((short) 1);
				out.putShort((short) t[1]);
				out.putFloat(t[2]);
				out.putFloat(t[3]);
				out.putShort(ANIM_PAGE_END);
			}
			out.putShort(ANIM_DATA_END);
			return java.util.Arrays.copyOf(out.array(), out.position());
		} catch (Exception | LinkageError e) {
			return null;
		}
	}

	/** Transition code, auto advance (1/0), advance time and transition time of a slide. */
	private static float[] transition(Slide<?, ?> slide) {
		if (slide instanceof org.apache.poi.hslf.usermodel.HSLFSlide) {
			org.apache.poi.hslf.record.SSSlideInfoAtom info = (org.apache.poi.hslf.record.SSSlideInfoAtom)
					((org.apache.poi.hslf.usermodel.HSLFSlide) slide).getSheetContainer()
							.findFirstOfType(org.apache.poi.hslf.record.RecordTypes.SSSlideInfoAtom.typeID);
			if (info == null) {
				return new float[] { 0, 0, 0, 0 };
			}
			boolean auto = info.getEffectTransitionFlagByBit(org.apache.poi.hslf.record.SSSlideInfoAtom.AUTO_ADVANCE_BIT);
			int code = ((info.getEffectType() + 1) << 8) | (info.getEffectDirection() + 1);
			return new float[] { code, auto ? 1 : 0, info.getSlideTime() / 1000f, speed(info.getSpeed()) };
		}
		// the slide's <p:transition> (the lite OOXML schemas have no type for it), read with a cursor
		String name = null;
		String d = "";
		String spd = "";
		String advTm = "";
		org.apache.xmlbeans.XmlCursor c = ((org.apache.poi.xslf.usermodel.XSLFSlide) slide).getXmlObject().newCursor();
		try {
			boolean more = c.toFirstChild();
			while (more && !"transition".equals(c.getName().getLocalPart())) {
				more = c.toNextSibling();
			}
			if (more) {
				spd = attribute(c, "spd");
				advTm = attribute(c, "advTm");
				name = "";
				if (c.toFirstChild()) {
					name = c.getName().getLocalPart();
					d = attribute(c, "dir");
				}
			}
		} finally {
			c.dispose();
		}
		if (name == null) {
			return new float[] { 0, 0, 0, 0 };
		}
		int type;
		int dir = 0;
		switch (name) {
		case "blinds":
			type = 2;
			dir = "vert".equals(d) ? 0 : 1;
			break;
		case "checker":
			type = 3;
			dir = "vert".equals(d) ? 1 : 0;
			break;
		case "cover":
			type = 4;
			dir = eightWay(d);
			break;
		case "dissolve":
			type = 5;
			break;
		case "pull":
			type = 7;
			dir = eightWay(d);
			break;
		case "randomBar":
			type = 8;
			dir = "vert".equals(d) ? 1 : 0;
			break;
		case "strips":
			type = 9;
			dir = eightWay(d);
			break;
		case "wipe":
			type = 10;
			dir = eightWay(d);
			break;
		case "zoom":
			type = 11;
			break;
		case "split":
			type = 13;
			break;
		case "push":
			type = 20;
			dir = eightWay(d);
			break;
		case "random":
			type = 1;
			break;
		default:
			// fade, and the effects of later PowerPoint versions, fade
			type = 6;
			break;
		}
		float duration = "slow".equals(spd) ? speed(0) : "fast".equals(spd) ? speed(2) : speed(1);
		boolean auto = advTm.length() > 0;
		return new float[] { ((type + 1) << 8) | (dir + 1), auto ? 1 : 0, auto ? Integer.parseInt(advTm) / 1000f : 0, duration };
	}

	private static String attribute(org.apache.xmlbeans.XmlCursor c, String name) {
		String value = c.getAttributeText(new javax.xml.namespace.QName(name));
		return value == null ? "" : value;
	}

	/** PowerPoint's eight directions: left, up, right, down, left-up, right-up, left-down, right-down. */
	private static int eightWay(String dir) {
		String[] names = { "l", "u", "r", "d", "lu", "ru", "ld", "rd" };
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(dir)) {
				return i;
			}
		}
		return 0;
	}

	/** Transition time in seconds of PowerPoint's speeds 0 slow, 1 medium, 2 fast. */
	private static float speed(int speed) {
		return speed <= 0 ? 1.0f : speed == 1 ? 0.75f : 0.5f;
	}
}
