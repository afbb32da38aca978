package hyfviewer;

import com.belralin.chm.CHMHandler;
import com.belralin.chm.ChmFile;

import org.apache.tika.parser.microsoft.chm.ChmExtractor;
import org.apache.tika.parser.microsoft.chm.DirectoryListingEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the CHM library chmreader (stubs/native/chmreader.c hands its functions here).
 * Apache Tika's CHM reader opens the book and unpacks its entries; the table of contents is read
 * from the book's .hhc sitemap, one entry per sitemap object, its depth the list nesting.
 */
public class ChmNative {
	private static final Map<Integer, ChmExtractor> books = new HashMap<Integer, ChmExtractor>();
	private static int nextHandle = 1;
	private static final Pattern TAG = Pattern.compile("(?is)<(/?)(ul|object|param)\\b([^>]*)>");
	private static final Pattern ATTR = Pattern.compile("(?is)(name|value)\\s*=\\s*\"([^\"]*)\"");

	private static String str(byte[] b) {
		return new String(b).replace("\0", "").trim();
	}

	public static int openn(CHMHandler chm, byte[] name) {
		InputStream in = null;
		try {
			in = new FileInputStream(str(name));
			ChmExtractor extractor = new ChmExtractor(in);
			synchronized (books) {
				chm.handle = nextHandle++;
				books.put(chm.handle, extractor);
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static int closen(CHMHandler chm) {
		synchronized (books) {
			books.remove(chm.handle);
		}
		chm.handle = 0;
		return 0;
	}

	private static DirectoryListingEntry entry(ChmExtractor extractor, String name) {
		String wanted = name.startsWith("/") ? name : "/" + name;
		for (DirectoryListingEntry e : extractor.getChmDirList().getDirectoryListingEntryList())
			if (e.getName().equalsIgnoreCase(wanted))
				return e;
		return null;
	}

	private static boolean unpack(ChmExtractor extractor, DirectoryListingEntry e, String folder) {
		try {
			File out = new File(folder, e.getName());
			if (!out.getCanonicalPath().startsWith(new File(folder).getCanonicalPath()))
				return false;
			out.getParentFile().mkdirs();
			FileOutputStream os = new FileOutputStream(out);
			os.write(extractor.extractChmEntry(e));
			os.close();
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/** Unpacks every file of the book into its temp folder, until the book is closed. */
	public static int parsen(CHMHandler chm, ChmFile file) {
		ChmExtractor extractor = books.get(chm.handle);
		if (extractor == null)
			return 1;
		for (DirectoryListingEntry e : extractor.getChmDirList().getDirectoryListingEntryList()) {
			if (file.forcexit || books.get(chm.handle) == null)
				break;
			String n = e.getName();
			if (n.endsWith("/") || n.startsWith("/#") || n.startsWith("/$") || e.getLength() == 0)
				continue;
			if (!new File(file.outfolder, n).exists())
				unpack(extractor, e, file.outfolder);
		}
		return 0;
	}

	/** Unpacks one page (its href, without the #anchor) into the book's temp folder. */
	public static int parsespecn(CHMHandler chm, ChmFile file, byte[] href) {
		ChmExtractor extractor = books.get(chm.handle);
		if (extractor == null)
			return 1;
		String h = str(href);
		int hash = h.indexOf('#');
		if (hash >= 0)
			h = h.substring(0, hash);
		DirectoryListingEntry e = entry(extractor, h);
		return e != null && unpack(extractor, e, file.outfolder) ? 0 : 1;
	}

	/** Reads the contents sitemap (.hhc) into the book's table of contents. */
	public static int parsetocsn(CHMHandler chm, ChmFile file) {
		ChmExtractor extractor = books.get(chm.handle);
		if (extractor == null)
			return 1;
		DirectoryListingEntry hhc = null;
		for (DirectoryListingEntry e : extractor.getChmDirList().getDirectoryListingEntryList())
			if (e.getName().toLowerCase().endsWith(".hhc"))
				hhc = e;
		if (hhc == null)
			return 1;
		String html;
		try {
			html = new String(extractor.extractChmEntry(hhc), "UTF-8");
		} catch (Exception e) {
			return 1;
		}
		int depth = 0;
		String title = null, local = null;
		boolean inObject = false;
		Matcher m = TAG.matcher(html);
		while (m.find()) {
			boolean close = m.group(1).length() > 0;
			String tag = m.group(2).toLowerCase();
			if (tag.equals("ul")) {
				depth += close ? -1 : 1;
			} else if (tag.equals("object")) {
				if (!close) {
					inObject = m.group(3).toLowerCase().contains("text/sitemap");
					title = null;
					local = null;
				} else if (inObject) {
					if (title != null)
						file.addTocEntryByString(title, local == null ? "" : local, Math.max(depth, 1));
					inObject = false;
				}
			} else if (tag.equals("param") && inObject) {
				String name = null, value = null;
				Matcher a = ATTR.matcher(m.group(3));
				while (a.find()) {
					if (a.group(1).equalsIgnoreCase("name"))
						name = a.group(2);
					else
						value = a.group(2);
				}
				if ("Name".equalsIgnoreCase(name))
					title = value;
				else if ("Local".equalsIgnoreCase(name))
					local = value;
			}
		}
		return 0;
	}
}
