package hyfviewer;

import android.graphics.Paint;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.ElementImage;
import com.belralin.docviewer.ElementText;
import com.belralin.docviewer.EmbFont;
import com.belralin.docviewer.HVAbout;
import com.belralin.docviewer.HVAttachments;
import com.belralin.docviewer.HVCallBack;
import com.belralin.docviewer.HVEBDOCUMENT;
import com.belralin.docviewer.HVEBPAGE;
import com.belralin.docviewer.HVException;
import com.belralin.docviewer.HVHeight;
import com.belralin.docviewer.HVRDIB;
import com.belralin.docviewer.HVRect;
import com.belralin.docviewer.HVWidth;
import com.belralin.docviewer.OutlineElement;
import com.belralin.docviewer.PDFEditAnnotInk;
import com.belralin.docviewer.PDFEditAnnotPolygon;
import com.belralin.docviewer.PDFEditImage;
import com.belralin.docviewer.PDFOutlineTable;
import com.belralin.docviewer.SearchTextResult;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationPolygon;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.PageDrawer;
import org.apache.pdfbox.rendering.PageDrawerParameters;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Stand-in for the document viewer's functions of the native library app_hyfviewer
 * (stubs/native/app_hyfviewer.c hands every HVeb* function to the method of the same name here).
 * Each document is read for real: plain text and HTML as text, Word files through Apache POI,
 * PDF files through PDFBox (pages, text with its positions, pictures, outline, attachments,
 * passwords), pictures as they are. A page is handed back as an HVRDIB display list built through
 * the library's own element classes: ElementText runs at their places and ElementImage pictures
 * (for PDF pages, the page's drawing without its text, which the text runs draw).
 */
public class ViewerNative {
	/** Pixels per PDF point at 100%. */
	private static final float PDF_SCALE = 96f / 72f;

	/** One run of text on a page: baseline origin, size and advance, in page pixels at 100%. */
	static class Run {
		String text;
		float x, y, size, width;
	}

	static class Doc {
		String path;
		int type;
		String password;
		PDDocument pdf;
		/** A presentation (docType 3, 17), read and drawn by PptNative. */
		Object slides;
		int pageWidth, pageHeight;
		final List<List<Run>> pages = new ArrayList<List<Run>>();
		List<OutlineElement> outlineRoot;
		final Map<Integer, PDOutlineNode> outlineNodes = new HashMap<Integer, PDOutlineNode>();
		final Map<Integer, Integer> outlineParents = new HashMap<Integer, Integer>();
		int outlineLevel = 0;
	}

	private static final Map<Integer, Doc> docs = new HashMap<Integer, Doc>();
	private static int nextHandle = 1;
	private static Doc current;
	private static int currentPage = 1;
	private static int scale = 100;
	private static String tempPath = System.getProperty("java.io.tmpdir");
	private static volatile boolean exit;

	private static String str(byte[] b) {
		return b == null ? null : new String(b).trim().replace("\0", "");
	}

	private static String lower(String s) {
		return s == null ? "" : s.toLowerCase();
	}

	// ---------------------------------------------------------------- type and passwords

	public static int HVebDocumentType(byte[] path) {
		return Constant.docType(str(path));
	}

	public static int HVebIsPdfEncrypt(byte[] path) {
		try {
			Loader.loadPDF(new File(str(path))).close();
			return 0;
		} catch (InvalidPasswordException e) {
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	public static int HVebCheckPdfPassword(byte[] path, byte[] pwd) {
		try {
			Loader.loadPDF(new File(str(path)), str(pwd)).close();
			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	/** 1 when the password opens the Word file. */
	public static int HVebCheckDocPassword(byte[] path, byte[] pwd) {
		try {
			readWord(str(path), str(pwd));
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Whether a Word file asks for a password: 1 when it does, 0 when it opens without one. */
	public static int HVebGetDocEncryptedType(HVEBDOCUMENT doc, byte[] name) {
		// The viewer asks before it loads the file, with the file's name.
		Doc d = docs.get(doc.ebdocument);
		String path = name != null ? str(name) : (d == null ? null : d.path);
		if (path == null)
			return 0;
		try {
			readWord(path, null);
			return 0;
		} catch (org.apache.poi.EncryptedDocumentException e) {
			return 1;
		} catch (Exception e) {
			return 0;
		}
	}

	public static void HVebSetFileflag(byte[] content, byte[] path, byte[] extension) {
	}

	// ---------------------------------------------------------------- settings

	public static void HVebSetDocumentFormat(HVEBDOCUMENT doc, float scaleRate, float minZoom, int viewMode) {
	}

	public static void HVebGetAboutContent(HVAbout about) {
		try {
			about.setabout("Document viewer".getBytes("GBK"));
		} catch (IOException e) {
		}
	}

	public static int HVebSetDocumentScale(HVEBDOCUMENT doc, int s, int left) {
		scale = s <= 0 ? 100 : s;
		return 0;
	}

	public static void HVebSetAppMemSize(int limit, int percent) {
	}

	public static void HVebSetTempPath(byte[] path) {
		String p = str(path);
		if (p != null && p.length() > 0) {
			tempPath = p;
			new File(p).mkdirs();
		}
	}

	public static void HVebSetExit(HVEBDOCUMENT doc, int page) {
		exit = true;
	}

	public static void HVebSetPageExit(boolean isExit, int b) {
		exit = isExit;
	}

	public static void HVebSetTxtExit(HVEBDOCUMENT doc, int isExit) {
		exit = true;
	}

	public static int setHtmlFormatedInfo(boolean ishtml, int totalpage, int nowpage, int curpagepos, boolean isfit, int docPassword) {
		return 0;
	}

	// ---------------------------------------------------------------- loading

	/**
	 * Reads the document and lays out its pages (a PDF in reflow, fixWidth being the viewer's
	 * reflowMode, as its text laid out to the screen like a Word file's), telling the callback
	 * once per page (first page 0, following pages 1, the last one 3) and once (2) when the page
	 * to show first is ready, as the library's formatter does. A wrong or missing PDF password is
	 * HVException 3.
	 */
	public static int HVebLoadDocument(HVEBDOCUMENT hdoc, byte[] file, int fixWidth, int screenWidth, int screenHeight,
			HVCallBack cb, byte[] password, int pos, int embFont, boolean chm, int zoom, byte[] tempFile) throws HVException {
		exit = false;
		Doc d = new Doc();
		d.path = str(file);
		d.type = Constant.docType(d.path);
		d.password = str(password);
		int w = screenWidth > 0 ? screenWidth : Constant.screenW;
		int h = screenHeight > 0 ? screenHeight : Constant.ScreenH;
		try {
			if (d.type == 4 && fixWidth == 0) {
				d.pdf = d.password == null ? Loader.loadPDF(new File(d.path)) : Loader.loadPDF(new File(d.path), d.password);
				for (int i = 0; i < d.pdf.getNumberOfPages(); i++)
					d.pages.add(pdfRuns(d, i));
			} else if (d.type == 3 || d.type == 17) {
				int[] size = new int[2];
				d.slides = PptNative.viewerOpen(d.path, d.password, d.pages, size);
				d.pageWidth = size[0];
				d.pageHeight = size[1];
				// the slide show's data, which the viewer's load thread takes out (ViewNative.getPDFBuff)
				byte[] anim = PptNative.animData(d.path);
				if (anim != null)
					hdoc.setPDFBuf(anim, anim.length);
			} else if (d.type >= 7 && d.type <= 13) {
				d.pages.add(new ArrayList<Run>());
				int[] size = imageSize(d.path);
				d.pageWidth = size[0];
				d.pageHeight = size[1];
			} else {
				String text;
				if (d.type == 1)
					text = readWord(d.path, d.password);
				else if (d.type == 4)
					text = pdfText(d.path, d.password);
				else if (d.type == 14 || d.type == 15 || d.type == 16 || Constant.docType == 14)
					// an EPUB's chapter is markup whatever its name (.xhtml, .xml)
					text = htmlText(readText(d.path));
				else
					text = readText(d.path);
				layout(d, text, w, h, Constant.fontSize, Constant.TxtLineSpace, Constant.TxtCharSpace, 5, 5, 5, 5);
			}
		} catch (InvalidPasswordException e) {
			throw new HVException(HVException.EBR_PASSWORD);
		} catch (Exception e) {
			e.printStackTrace();
			// A file it cannot read is still opened, without pages, as the library does: the
			// viewer's teardown after the failure waits for an open document.
			open(hdoc, d, null);
			return 1;
		}
		open(hdoc, d, cb);
		return 0;
	}

	/** Plain text laid out with the viewer's text settings; an empty file is 8000. */
	public static int HVebLoadTxtDocument(HVEBDOCUMENT hdoc, byte[] file, int width, int height, int fontSize,
			int charSpace, int lineSpace, int marginL, int marginR, int marginT, int marginB, HVCallBack cb,
			int useNative, int bitmapFont) {
		exit = false;
		Doc d = new Doc();
		d.path = str(file);
		d.type = 5;
		String text;
		try {
			text = readText(d.path);
		} catch (IOException e) {
			open(hdoc, d, null);
			return 1;
		}
		if (text.length() == 0)
			return 8000;
		int w = width > 0 ? width : Constant.screenW;
		int h = height > 0 ? height : Constant.ScreenH;
		layout(d, text, w, h, fontSize > 0 ? fontSize : Constant.fontSize, lineSpace, charSpace, marginL, marginR,
				marginT, marginB);
		open(hdoc, d, cb);
		return 0;
	}

	private static void open(HVEBDOCUMENT hdoc, Doc d, HVCallBack cb) {
		int handle;
		synchronized (docs) {
			handle = nextHandle++;
			docs.put(handle, d);
		}
		hdoc.ebdocument = handle;
		current = d;
		currentPage = 1;
		int n = d.pages.size();
		for (int i = 0; i < n && !exit; i++) {
			if (cb != null) {
				cb.Call(i + 1, n, i == 0 ? 0 : (i == n - 1 ? 3 : 1));
				// The page to show first (the first one) is ready: the viewer goes to it.
				if (i == 0)
					cb.Call(1, n, 2);
			}
		}
	}

	public static int HVebOpenEncryptedDocFile(HVEBDOCUMENT hdoc, byte[] path, byte[] pwd, int render, HVCallBack cb)
			throws HVException {
		return HVebLoadDocument(hdoc, path, 0, Constant.screenW, Constant.ScreenH, cb, pwd, 0, 0, false, 100, null);
	}

	public static int HVebOpenSpecDocFile(HVEBDOCUMENT hdoc, byte[] path, int render, int mult, int page, int pos, int dp)
			throws HVException {
		return HVebLoadDocument(hdoc, path, 0, Constant.screenW, Constant.ScreenH, null, null, 0, 0, false, 100, null);
	}

	public static int HVebDestroyDocument(HVEBDOCUMENT hdoc, int h) {
		Doc d;
		synchronized (docs) {
			d = docs.remove(hdoc.ebdocument);
		}
		if (d != null && d.pdf != null) {
			try {
				d.pdf.close();
			} catch (IOException e) {
			}
		}
		if (d != null && d.slides != null)
			PptNative.viewerClose(d.slides);
		if (current == d)
			current = null;
		return 0;
	}

	public static int HVebDestroyTxtDocument(HVEBDOCUMENT hdoc, int h) {
		return HVebDestroyDocument(hdoc, h);
	}

	public static int HVebDestroyPage(HVEBPAGE page, int i) {
		page.ebpage = 0;
		return 0;
	}

	public static int HVebDestroyTxtPage(HVEBPAGE page, int i) {
		return HVebDestroyPage(page, i);
	}

	public static int HVebGetPageCount(HVEBDOCUMENT hdoc, int c) {
		Doc d = docs.get(hdoc.ebdocument);
		return d == null ? 0 : d.pages.size();
	}

	public static int HVebGetCurrentPageCount(HVEBDOCUMENT hdoc, int c) {
		return HVebGetPageCount(hdoc, c);
	}

	public static int HVebGetCurrentBeginPosition(HVEBDOCUMENT hdoc) {
		return 0;
	}

	public static int HVebGetCurrentEndPosition(HVEBDOCUMENT hdoc) {
		return 0;
	}

	// ---------------------------------------------------------------- pages

	public static int HVebLoadPage(HVEBPAGE page, HVEBDOCUMENT hdoc, int index, int color, HVCallBack cb, int s) {
		Doc d = docs.get(hdoc.ebdocument);
		if (d == null || index < 1 || index > d.pages.size())
			return 1;
		current = d;
		currentPage = index;
		page.ebpage = index;
		return 0;
	}

	public static int HVebLoadTxtPage(HVEBPAGE page, HVEBDOCUMENT hdoc, int index, int color, HVCallBack cb, int s) {
		return HVebLoadPage(page, hdoc, index, color, cb, s);
	}

	/** Size of the loaded page at 100%, in pixels. */
	public static int HVebGetPageSize(HVEBPAGE page, HVWidth w, HVHeight h, int i) {
		Doc d = current;
		if (d == null)
			return 1;
		if (d.pdf != null) {
			PDRectangle box = d.pdf.getPage(currentPage - 1).getMediaBox();
			w.width = Math.round(box.getWidth() * PDF_SCALE);
			h.height = Math.round(box.getHeight() * PDF_SCALE);
		} else {
			w.width = d.pageWidth;
			h.height = d.pageHeight;
		}
		return 0;
	}

	/** The loaded page's display list, at the scale set with HVebSetDocumentScale. */
	public static HVRDIB HVebRender(HVRect rect, HVCallBack cb, int rotate) throws HVException {
		Doc d = current;
		if (d == null)
			throw new HVException(HVException.ERR_DOCDESTROYED);
		float s = scale / 100f;
		HVRDIB rdib = new HVRDIB();
		int[] size = new int[2];
		HVWidth w = new HVWidth();
		HVHeight h = new HVHeight();
		HVebGetPageSize(null, w, h, 0);
		rdib.setall(d.type, Math.round(w.width * s), Math.round(h.height * s));
		if (d.pdf != null) {
			String png = pdfPageDrawing(d, currentPage - 1, s);
			if (png != null)
				addImage(rdib, png, 0, 0, w.width * s, h.height * s);
		} else if (d.type >= 7 && d.type <= 13) {
			addImage(rdib, d.path, 0, 0, w.width * s, h.height * s);
		} else if (d.slides != null) {
			// the slide's picture holds its text: the runs are only searched
			String png = PptNative.viewerSlide(d.slides, currentPage - 1, s, tempPath);
			if (png != null)
				addImage(rdib, png, 0, 0, w.width * s, h.height * s);
			return rdib;
		}
		int index = 0;
		for (Run r : d.pages.get(currentPage - 1)) {
			ElementText t = (ElementText) rdib.GenerateObject(2, 0);
			char[] chars = r.text.toCharArray();
			t.setall(chars, chars.length, Math.round(r.x * s), Math.round(r.y * s), r.size * s, r.width * s, 0xff000000,
					0, 0f, 0, 0, 0, 0f, 0f, (byte) 0, chars.length, 0, 0, 0, index++, false, 0f, "serif ".getBytes());
			rdib.addobject(t);
		}
		return rdib;
	}

	public static HVRDIB HVebTxtRender(HVRect rect, HVCallBack cb, int rotate) throws HVException {
		return HVebRender(rect, cb, rotate);
	}

	private static void addImage(HVRDIB rdib, String path, float x, float y, float w, float h) {
		int[] size = imageSize(path);
		ElementImage image = (ElementImage) rdib.GenerateObject(5, 0);
		byte[] name = path.getBytes();
		image.setall(name, new byte[0], name.length, x, y, w, h, size[0], size[1], 0, 0, 0, 0, false);
		rdib.addobject(image);
	}

	private static int[] imageSize(String path) {
		try {
			BufferedImage img = ImageIO.read(new File(path));
			if (img != null)
				return new int[] { img.getWidth(), img.getHeight() };
		} catch (Exception e) {
		}
		android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, o);
		return new int[] { Math.max(o.outWidth, 1), Math.max(o.outHeight, 1) };
	}

	// ---------------------------------------------------------------- text layout

	private static String readText(String path) throws IOException {
		byte[] data = readAll(new FileInputStream(path));
		Charset cs = Charset.forName("UTF-8");
		if (data.length >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe)
			cs = Charset.forName("UTF-16LE");
		else if (data.length >= 2 && (data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff)
			cs = Charset.forName("UTF-16BE");
		String text = new String(data, cs);
		if (text.startsWith("\ufeff"))
			text = text.substring(1);
		return text;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static String htmlText(String html) {
		String s = html.replaceAll("(?is)<(script|style|title)[^>]*>.*?</\\1>", "");
		s = s.replaceAll("(?i)<br\\s*/?>|</p>|</div>|</h[1-6]>|</li>|</tr>", "\n");
		s = s.replaceAll("<[^>]*>", "");
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
		return s.replaceAll("[ \\t]+", " ").replaceAll("\\n\\s*\\n+", "\n").trim();
	}

	/** The Word file's text; a wrong password throws. */
	static String readWord(String path, String password) throws Exception {
		if (lower(path).endsWith(".docx") || lower(path).endsWith(".dotx") || lower(path).endsWith(".docm")) {
			XWPFDocument doc = new XWPFDocument(new FileInputStream(path));
			try {
				return new XWPFWordExtractor(doc).getText();
			} finally {
				doc.close();
			}
		}
		Biff8EncryptionKey.setCurrentUserPassword(password);
		try {
			HWPFDocument doc = new HWPFDocument(new POIFSFileSystem(new File(path), true));
			try {
				return new WordExtractor(doc).getText();
			} finally {
				doc.close();
			}
		} finally {
			Biff8EncryptionKey.setCurrentUserPassword(null);
		}
	}

	/**
	 * Breaks the text into lines that fit the page width and the lines into pages of the page
	 * height, as the library's text formatter does with the viewer's font size, spacing and
	 * margins.
	 */
	private static void layout(Doc d, String text, int width, int height, float fontSize, int lineSpace, int charSpace,
			int ml, int mr, int mt, int mb) {
		d.pageWidth = width;
		d.pageHeight = height;
		// measured as ElementText draws the runs: a text file in the chosen face at the text size,
		// other files in serif at the whole size
		Paint paint = new Paint();
		paint.setTypeface(d.type == 5 && Constant.g_typeface != null ? Constant.g_typeface
				: android.graphics.Typeface.create(android.graphics.Typeface.SERIF, android.graphics.Typeface.NORMAL));
		paint.setTextSize(d.type == 5 ? fontSize : (int) fontSize);
		float lineHeight = fontSize + Math.max(lineSpace, 0) + fontSize / 4;
		float usable = Math.max(width - ml - mr, fontSize);
		List<Run> page = new ArrayList<Run>();
		float y = mt + fontSize;
		for (String para : text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
			int start = 0;
			do {
				int n = para.length() == 0 ? 0 : Math.max(1, paint.breakText(para, start, para.length(), true, usable, null));
				String line = para.substring(start, start + n);
				start += n;
				if (y + mb > height && !page.isEmpty()) {
					d.pages.add(page);
					page = new ArrayList<Run>();
					y = mt + fontSize;
				}
				if (line.trim().length() > 0) {
					Run r = new Run();
					r.text = line;
					r.x = ml;
					r.y = y;
					r.size = fontSize;
					r.width = paint.measureText(line) + charSpace * line.length();
					page.add(r);
				}
				y += lineHeight;
			} while (start < para.length());
		}
		d.pages.add(page);
	}

	// ---------------------------------------------------------------- PDF

	/** The PDF's text in reading order; a wrong password throws. */
	private static String pdfText(String path, String password) throws IOException {
		PDDocument pdf = password == null ? Loader.loadPDF(new File(path)) : Loader.loadPDF(new File(path), password);
		try {
			return new PDFTextStripper().getText(pdf);
		} finally {
			pdf.close();
		}
	}

	/** The page's text as runs, one per line, at their places in page pixels. */
	private static List<Run> pdfRuns(Doc d, int pageIndex) throws IOException {
		final List<Run> runs = new ArrayList<Run>();
		PDFTextStripper stripper = new PDFTextStripper() {
			@Override
			protected void writeString(String text, List<TextPosition> positions) {
				if (positions.isEmpty() || text.trim().length() == 0)
					return;
				TextPosition first = positions.get(0), last = positions.get(positions.size() - 1);
				Run r = new Run();
				r.text = text;
				r.x = first.getXDirAdj() * PDF_SCALE;
				r.y = first.getYDirAdj() * PDF_SCALE;
				r.size = Math.max(first.getFontSizeInPt(), first.getHeightDir()) * PDF_SCALE;
				r.width = (last.getXDirAdj() + last.getWidthDirAdj() - first.getXDirAdj()) * PDF_SCALE;
				runs.add(r);
			}
		};
		stripper.setStartPage(pageIndex + 1);
		stripper.setEndPage(pageIndex + 1);
		stripper.setSortByPosition(true);
		stripper.getText(d.pdf);
		return runs;
	}

	/** The page drawn without its text, into a PNG under the temp folder. */
	private static String pdfPageDrawing(Doc d, int pageIndex, float s) {
		try {
			PDFRenderer renderer = new PDFRenderer(d.pdf) {
				@Override
				protected PageDrawer createPageDrawer(PageDrawerParameters parameters) throws IOException {
					return new PageDrawer(parameters) {
						@Override
						protected void showFontGlyph(org.apache.pdfbox.util.Matrix textRenderingMatrix,
								org.apache.pdfbox.pdmodel.font.PDFont font, int code,
								org.apache.pdfbox.util.Vector displacement) {
						}
					};
				}
			};
			BufferedImage img = renderer.renderImage(pageIndex, PDF_SCALE * s);
			File out = new File(tempPath, "hvpage" + System.identityHashCode(d) + "_" + pageIndex + "_" + Math.round(s * 100) + ".png");
			if (!out.exists())
				ImageIO.write(img, "png", out);
			return out.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// ---------------------------------------------------------------- search

	/**
	 * Finds every place of the text on the loaded page and adds each one's rectangle (page pixels
	 * at 100%) to the result, in reading order; the viewer walks the hits and the pages itself,
	 * forward or backward. The number of hits on the page.
	 */
	public static int HVebSearchText(char[] text, boolean matchCase, SearchTextResult result, int type) {
		Doc d = current;
		if (d == null || text == null || text.length == 0 || currentPage < 1 || currentPage > d.pages.size())
			return 0;
		String needle = new String(text);
		boolean caseSensitive = result != null ? result.miscase : matchCase;
		if (!caseSensitive)
			needle = needle.toLowerCase();
		int hits = 0;
		for (Run r : d.pages.get(currentPage - 1)) {
			String hay = caseSensitive ? r.text : r.text.toLowerCase();
			float charWidth = r.width / Math.max(r.text.length(), 1);
			for (int at = hay.indexOf(needle); at >= 0; at = hay.indexOf(needle, at + needle.length())) {
				int left = Math.round(r.x + at * charWidth);
				int right = Math.round(r.x + (at + needle.length()) * charWidth);
				if (result != null)
					result.addRect(left, right, Math.round(r.y - r.size), Math.round(r.y + r.size / 4), 1);
				hits++;
			}
		}
		return hits;
	}

	// ---------------------------------------------------------------- outline

	public static int HVebLoadPDFOutline(HVEBDOCUMENT hdoc, PDFOutlineTable table) {
		Doc d = docs.get(hdoc.ebdocument);
		if (d == null || d.pdf == null || d.pdf.getDocumentCatalog().getDocumentOutline() == null)
			return 0;
		d.outlineNodes.clear();
		d.outlineParents.clear();
		listOutline(d, d.pdf.getDocumentCatalog().getDocumentOutline(), 0, table);
		return 0;
	}

	private static int outlineIds = 1;

	private static void listOutline(Doc d, PDOutlineNode node, int parentId, PDFOutlineTable table) {
		for (PDOutlineItem item : node.children()) {
			int id = outlineIds++;
			d.outlineNodes.put(id, item);
			d.outlineParents.put(id, parentId);
			int page = 0;
			try {
				PDPageDestination dest = (PDPageDestination) item.getDestination();
				if (dest == null && item.getAction() instanceof org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo)
					dest = (PDPageDestination) ((org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo) item.getAction()).getDestination();
				if (dest != null)
					page = dest.retrievePageNumber() + 1;
			} catch (Exception e) {
			}
			OutlineElement e = new OutlineElement();
			String title = item.getTitle() == null ? "" : item.getTitle();
			e.setall(title.toCharArray(), new byte[0], page, 0, 0, parentId, item.hasChildren() ? 1 : 0, id);
			table.add_outline(e);
		}
	}

	/** The children of outline entry id. */
	public static int HVebSelectOutline(int id, PDFOutlineTable table) {
		Doc d = current;
		if (d == null || !d.outlineNodes.containsKey(id))
			return -1;
		listOutline(d, d.outlineNodes.get(id), id, table);
		return 0;
	}

	/** The entries one level up from those last listed. */
	public static int HVebBackOutline(PDFOutlineTable table) {
		Doc d = current;
		if (d == null || d.pdf == null)
			return -1;
		listOutline(d, d.pdf.getDocumentCatalog().getDocumentOutline(), 0, table);
		return 0;
	}

	public static int HVebGetPageFromName(HVEBDOCUMENT hdoc, byte[] name) {
		Doc d = docs.get(hdoc.ebdocument);
		if (d == null || d.pdf == null)
			return -1;
		try {
			PDPageDestination dest = d.pdf.getDocumentCatalog().findNamedDestinationPage(
					new org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination(str(name)));
			return dest == null ? -1 : dest.retrievePageNumber() + 1;
		} catch (IOException e) {
			return -1;
		}
	}

	public static String HVebGetOutlineTitle(int page) {
		return "";
	}

	// ---------------------------------------------------------------- attachments

	/** Copies the PDF's embedded files out under the temp folder and lists them. */
	public static int HVebLoadAttachMent(HVEBDOCUMENT hdoc, HVAttachments attachments) {
		Doc d = docs.get(hdoc.ebdocument);
		if (d == null || d.pdf == null)
			return 1;
		try {
			PDDocumentNameDictionary names = new PDDocumentNameDictionary(d.pdf.getDocumentCatalog());
			PDEmbeddedFilesNameTreeNode tree = names.getEmbeddedFiles();
			if (tree == null)
				return 1;
			StringBuilder nameList = new StringBuilder(), pathList = new StringBuilder();
			Map<String, PDComplexFileSpecification> files = tree.getNames();
			if (files == null)
				return 1;
			for (Map.Entry<String, PDComplexFileSpecification> f : files.entrySet()) {
				PDComplexFileSpecification spec = f.getValue();
				PDEmbeddedFile ef = spec.getEmbeddedFile();
				if (ef == null)
					continue;
				String name = spec.getFilename() != null ? spec.getFilename() : f.getKey();
				File out = new File(tempPath, new File(name).getName());
				FileOutputStream os = new FileOutputStream(out);
				os.write(ef.toByteArray());
				os.close();
				if (nameList.length() > 0) {
					nameList.append('\n');
					pathList.append('\n');
				}
				nameList.append(name);
				pathList.append(out.getAbsolutePath());
			}
			if (nameList.length() == 0)
				return 1;
			attachments.addAttachment(nameList.toString().toCharArray(), pathList.toString().getBytes());
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
	}

	// ---------------------------------------------------------------- PDF editing

	/**
	 * Writes the pictures listed in image, one page each, into a new PDF at target; with a source
	 * PDF (path), the pictures go onto its pages instead.
	 */
	public static boolean HVebNIPdfImageEdit(byte[] path, byte[] temp, byte[] target, PDFEditImage image) {
		try {
			PDDocument doc = path == null ? new PDDocument() : Loader.loadPDF(new File(str(path)));
			for (int i = 0; i < image.getImageNum(); i++) {
				PDImageXObject x = PDImageXObject.createFromFile(str(image.getImageName(i)), doc);
				PDPage page;
				if (path == null) {
					page = new PDPage(new PDRectangle(image.getImageWidth(i), image.getImageHeight(i)));
					doc.addPage(page);
				} else {
					page = doc.getPage(Math.max(image.getPageNo(i) - 1, 0));
				}
				PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true);
				PDRectangle box = page.getMediaBox();
				cs.drawImage(x, 0, 0, box.getWidth(), box.getHeight());
				cs.close();
			}
			doc.save(new File(str(target)));
			doc.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Saves the free-draw strokes as ink annotations into a copy of the open PDF at target. The
	 * strokes come in page pixels at 100% (y from the bottom); each keeps its colour (0..1 parts),
	 * line width and opacity, and gets its appearance so that any reader shows it.
	 */
	public static boolean HVebNIPdfAnnotInkEdit(byte[] path, byte[] password, byte[] target, PDFEditAnnotInk ink) {
		return saveNotes(path, password, target, ink.getAnnotInk(), false);
	}

	/** The same for polygon notes: each line of a note is one closed polygon. */
	public static boolean HVebNIPdfAnnotPolygonEdit(byte[] path, byte[] password, byte[] target, PDFEditAnnotPolygon polygon) {
		return saveNotes(path, password, target, polygon.getAnnotInk(), true);
	}

	private static boolean saveNotes(byte[] path, byte[] password, byte[] target, Vector list, boolean polygons) {
		Doc d = current;
		try {
			String src = path != null ? str(path) : (d != null ? d.path : null);
			String pwd = str(password);
			PDDocument doc = pwd == null || pwd.length() == 0 ? Loader.loadPDF(new File(src)) : Loader.loadPDF(new File(src), pwd);
			doc.setAllSecurityToBeRemoved(true);
			for (Object o : list) {
				int pageNo = (Integer) get(o, "pgno");
				PDPage page = doc.getPage(Math.max(pageNo - 1, 0));
				Vector lines = (Vector) get(o, "lines");
				float[][] paths = new float[lines.size()][];
				float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
				for (int l = 0; l < lines.size(); l++) {
					Vector points = (Vector) call(lines.get(l), "getPointList");
					float[] p = new float[points.size() * 2];
					for (int k = 0; k < points.size(); k++) {
						p[2 * k] = (Float) get(points.get(k), "fx") / PDF_SCALE;
						p[2 * k + 1] = (Float) get(points.get(k), "fy") / PDF_SCALE;
						minX = Math.min(minX, p[2 * k]);
						maxX = Math.max(maxX, p[2 * k]);
						minY = Math.min(minY, p[2 * k + 1]);
						maxY = Math.max(maxY, p[2 * k + 1]);
					}
					paths[l] = p;
				}
				if (minX > maxX)
					continue;
				float width = num(o, "lWid");
				Object rgb = get(o, "lcolor");
				PDColor colour = new PDColor(new float[] { num(rgb, "R"), num(rgb, "G"), num(rgb, "B") }, PDDeviceRGB.INSTANCE);
				PDBorderStyleDictionary border = new PDBorderStyleDictionary();
				border.setWidth(width);
				PDRectangle rect = new PDRectangle(minX - width, minY - width, maxX - minX + 2 * width, maxY - minY + 2 * width);
				for (int l = 0; l < (polygons ? paths.length : 1); l++) {
					PDAnnotationMarkup a;
					if (polygons) {
						PDAnnotationPolygon pg = new PDAnnotationPolygon();
						pg.setVertices(paths[l]);
						a = pg;
					} else {
						PDAnnotationInk in = new PDAnnotationInk();
						in.setInkList(paths);
						a = in;
					}
					a.setColor(colour);
					a.setBorderStyle(border);
					a.setConstantOpacity(num(o, "ca"));
					a.setRectangle(rect);
					a.constructAppearances(doc);
					page.getAnnotations().add(a);
				}
			}
			doc.save(new File(str(target)));
			doc.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Reads a field of the library's data classes, as the native side reads them. */
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static float num(Object o, String name) throws Exception {
		return ((Number) get(o, name)).floatValue();
	}

	private static Object call(Object o, String name) throws Exception {
		Method m = o.getClass().getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(o);
	}

	// ---------------------------------------------------------------- embedded fonts

	/** Embedded fonts are not handed out: text is drawn with the system typefaces. */
	public static int HVebSetFont(int doc, byte[] dir, int index) {
		return -1;
	}

	public static int HVebClearFont(int doc, EmbFont dest) {
		return 0;
	}

	public static int HVebGetEmbGlyph(int doc, EmbFont dest, int glyph, int size, int edingliu, float hpaded) {
		return -1;
	}

	public static int HVebGetEmbBitMap(int doc, EmbFont dest, int size, int w, int h) {
		return -1;
	}

	public static float HVebGetEmbGlyphWidth(int doc, int glyph, int size, float hpaded) {
		return size;
	}

	public static int HVebGetFontBase(int doc, float size, float[] base) {
		if (base != null && base.length > 0)
			base[0] = size * 0.8f;
		return 0;
	}
}
