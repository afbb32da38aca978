package stubprinter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

/**
 * The Java side of the prtdrv stand-in (stubs/native/prtdrv.c), in place of the native printer
 * driver: it lays the page pictures of one sheet out (n-up order, border, orientation), puts the
 * background under them and the watermark over them, mirrors and greys the sheet as asked, and
 * writes it as PCL raster data (1 bit black, or 3 planes CMY for colour), or as a PNG for the
 * preview emulator. The header and tail wrap the job in PJL.
 */
public class PclDriver {

	// result codes of PrtDrv
	static final int OK = 0, INVALID_PARAMETER = 1, INVALID_PNG_FILE = 2, INVALID_PNG_FILE_NAME = 3,
			FILE_WRITE_ERROR = 5, UNKNOWN_ERROR = 12;
	static final int EMULATOR_PNG = 4;

	/** Sheet size in pixels at 100 dpi, by paper size code (A4, A3, A5, Letter, Legal, B5, Executive). */
	static final int[][] SHEET = { { 827, 1169 }, { 1169, 1654 }, { 583, 827 }, { 850, 1100 },
			{ 850, 1400 }, { 717, 1012 }, { 725, 1050 } };
	/** PCL paper size codes for the same papers. */
	static final int[] PCL_PAPER = { 26, 27, 25, 2, 3, 45, 1 };

	/** The settings of one open device. */
	static class Job {
		int color, emulator, quality, mirror, collate, duplex, fitBackground;
		String watermark, background;
		int nUp = 1, order, border, orientation;
	}

	private static final Map<Object, Job> jobs = new WeakHashMap<Object, Job>();

	public static boolean openPrintDevice(Object device, byte color, byte emulator, byte quality,
			byte mirror, int collate, byte duplex, String headerFile, String watermark,
			String background, byte fitBackground, String tempDir) {
		if (color < 0 || color > 1 || emulator < 0 || emulator > EMULATOR_PNG || quality < 0
				|| quality > 2 || collate < 1 || headerFile == null)
			return false;
		Job job = new Job();
		job.color = color;
		job.emulator = emulator;
		job.quality = quality;
		job.mirror = mirror;
		job.collate = collate;
		job.duplex = duplex;
		job.watermark = watermark;
		job.background = background;
		job.fitBackground = fitBackground;
		synchronized (jobs) {
			jobs.put(device, job);
		}
		StringBuilder pjl = new StringBuilder("\u001b%-12345X@PJL JOB NAME=\"print\"\r\n");
		pjl.append("@PJL SET RENDERMODE=").append(color == 1 ? "COLOR" : "GRAYSCALE").append("\r\n");
		pjl.append("@PJL SET RESOLUTION=").append(dpi(quality)).append("\r\n");
		// PCL6 printers make collated copies themselves; for PCL3GUI the caller sends the job again
		if (emulator != 0 && emulator != EMULATOR_PNG && collate > 1)
			pjl.append("@PJL SET QTY=").append(collate).append("\r\n");
		pjl.append("@PJL SET DUPLEX=").append(duplex == 2 ? "OFF" : "ON").append("\r\n");
		if (duplex != 2)
			pjl.append("@PJL SET BINDING=").append(duplex == 1 ? "LONGEDGE" : "SHORTEDGE").append("\r\n");
		pjl.append("@PJL ENTER LANGUAGE=PCL\r\n\u001bE");
		return write(headerFile, pjl.toString().getBytes(StandardCharsets.ISO_8859_1));
	}

	public static void setNupParameter(Object device, byte nUp, byte order, byte border, byte orientation) {
		Job job = job(device);
		if (job == null)
			return;
		job.nUp = nUp;
		job.order = order;
		job.border = border;
		job.orientation = orientation;
	}

	/**
	 * One sheet from frames pictures. copies is how often the printer repeats it (PCL6 only: for
	 * PCL3GUI the caller sends the sheet again); withBackground 0 leaves the background off.
	 */
	public static int outputPage(Object device, String[] files, int frames, int copies,
			String outputFile, byte paperSize, byte withBackground) {
		Job job = job(device);
		if (job == null || files == null || frames < 1 || frames > files.length || outputFile == null
				|| paperSize < 0 || paperSize >= SHEET.length)
			return INVALID_PARAMETER;
		// a null name leaves its cell empty, as on the last sheet of an n-up job
		BufferedImage[] pages = new BufferedImage[frames];
		int named = 0;
		for (int i = 0; i < frames; i++) {
			if (files[i] == null)
				continue;
			named++;
			pages[i] = read(files[i]);
			if (pages[i] == null)
				return INVALID_PNG_FILE;
		}
		if (named == 0)
			return INVALID_PNG_FILE_NAME;
		try {
			BufferedImage sheet = layOut(job, pages, paperSize, withBackground != 0);
			byte[] data;
			if (job.emulator == EMULATOR_PNG) {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(sheet, "png", png);
				data = png.toByteArray();
			} else {
				data = pcl(job, sheet, paperSize, copies);
			}
			return write(outputFile, data) ? OK : FILE_WRITE_ERROR;
		} catch (IOException | RuntimeException e) {
			return UNKNOWN_ERROR;
		}
	}

	public static void closePrintDevice(Object device, String tailFile) {
		synchronized (jobs) {
			jobs.remove(device);
		}
		if (tailFile != null)
			write(tailFile, "\u001bE\u001b%-12345X@PJL EOJ\r\n\u001b%-12345X".getBytes(StandardCharsets.ISO_8859_1));
	}

	static int dpi(int quality) {
		return quality == 2 ? 200 : quality == 1 ? 150 : 100;
	}

	private static Job job(Object device) {
		synchronized (jobs) {
			return jobs.get(device);
		}
	}

	private static BufferedImage read(String file) {
		try {
			return ImageIO.read(new File(file));
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** The sheet: background, the pages in their cells, borders, watermark; mirrored, greyed. */
	static BufferedImage layOut(Job job, BufferedImage[] pages, int paperSize, boolean withBackground) {
		double scale = dpi(job.quality) / 100.0;
		int w = (int) (SHEET[paperSize][0] * scale), h = (int) (SHEET[paperSize][1] * scale);
		if (job.orientation == 1) {
			int t = w;
			w = h;
			h = t;
		}
		BufferedImage sheet = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = sheet.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, w, h);
		if (withBackground && job.background != null && job.background.length() > 0) {
			BufferedImage bg = read(job.background);
			if (bg != null) {
				if (job.fitBackground == 1)
					g.drawImage(bg, 0, 0, w, h, null);
				else
					g.drawImage(bg, 0, 0, null);
			}
		}
		int n = Math.max(1, job.nUp);
		int cols, rows;
		switch (n) {
		case 2: cols = w > h ? 2 : 1; rows = w > h ? 1 : 2; break;
		case 4: cols = 2; rows = 2; break;
		case 8: cols = w > h ? 4 : 2; rows = w > h ? 2 : 4; break;
		case 16: cols = 4; rows = 4; break;
		default: cols = 1; rows = 1; n = 1;
		}
		int cw = w / cols, ch = h / rows;
		for (int i = 0; i < pages.length && i < n; i++) {
			int col, row;
			// order: 0 right then down, 1 down then right, 2 left then down, 3 down then left
			if (job.order == 1 || job.order == 3) {
				row = i % rows;
				col = i / rows;
			} else {
				col = i % cols;
				row = i / cols;
			}
			if (job.order == 2 || job.order == 3)
				col = cols - 1 - col;
			BufferedImage p = pages[i];
			if (p == null)
				continue;
			double fit = Math.min((double) cw / p.getWidth(), (double) ch / p.getHeight());
			int pw = (int) (p.getWidth() * fit), ph = (int) (p.getHeight() * fit);
			int x = col * cw + (cw - pw) / 2, y = row * ch + (ch - ph) / 2;
			g.drawImage(p, x, y, pw, ph, null);
			if (job.border == 1 && n > 1) {
				g.setColor(Color.BLACK);
				g.drawRect(col * cw, row * ch, cw - 1, ch - 1);
			}
		}
		if (job.watermark != null && job.watermark.length() > 0) {
			BufferedImage wm = read(job.watermark);
			if (wm != null)
				g.drawImage(wm, 0, 0, w, h, null);
		}
		g.dispose();
		if (job.mirror == 1) {
			BufferedImage mirrored = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D m = mirrored.createGraphics();
			m.drawImage(sheet, new AffineTransform(-1, 0, 0, 1, w, 0), null);
			m.dispose();
			sheet = mirrored;
		}
		if (job.color == 0) {
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int rgb = sheet.getRGB(x, y);
					int grey = luminance(rgb);
					sheet.setRGB(x, y, (grey << 16) | (grey << 8) | grey);
				}
		}
		return sheet;
	}

	static int luminance(int rgb) {
		return (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
	}

	/** One PCL page: paper, orientation, copies, then the raster rows, then a form feed. */
	static byte[] pcl(Job job, BufferedImage sheet, int paperSize, int copies) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int w = sheet.getWidth(), h = sheet.getHeight();
		StringBuilder head = new StringBuilder();
		head.append("\u001b&l").append(PCL_PAPER[paperSize]).append('A');
		head.append("\u001b&l").append(job.orientation == 1 ? 1 : 0).append('O');
		if (job.emulator != 0)
			head.append("\u001b&l").append(Math.max(1, copies)).append('X');
		head.append("\u001b*t").append(dpi(job.quality)).append('R');
		head.append("\u001b*r").append(w).append('S');
		head.append("\u001b*r").append(h).append('T');
		if (job.color == 1)
			head.append("\u001b*r-3U");
		head.append("\u001b*r1A");
		ascii(out, head.toString());
		int bytesPerRow = (w + 7) / 8;
		for (int y = 0; y < h; y++) {
			if (job.color == 1) {
				// cyan, magenta, yellow: a dot where the colour lacks red, green, blue
				for (int plane = 0; plane < 3; plane++) {
					byte[] row = new byte[bytesPerRow];
					int shift = 16 - 8 * plane;
					for (int x = 0; x < w; x++)
						if (((sheet.getRGB(x, y) >> shift) & 0xff) < 128)
							row[x >> 3] |= (byte) (0x80 >> (x & 7));
					ascii(out, "\u001b*b" + bytesPerRow + (plane < 2 ? 'V' : 'W'));
					out.write(row, 0, row.length);
				}
			} else {
				byte[] row = new byte[bytesPerRow];
				for (int x = 0; x < w; x++)
					if (luminance(sheet.getRGB(x, y)) < 128)
						row[x >> 3] |= (byte) (0x80 >> (x & 7));
				ascii(out, "\u001b*b" + bytesPerRow + 'W');
				out.write(row, 0, row.length);
			}
		}
		ascii(out, "\u001b*rC\f");
		return out.toByteArray();
	}

	private static void ascii(ByteArrayOutputStream out, String s) {
		byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
		out.write(b, 0, b.length);
	}

	private static boolean write(String file, byte[] data) {
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
