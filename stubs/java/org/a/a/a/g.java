package org.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the obfuscated zip library's archive class (org.a.a.a.g) that EpubFile reads EPUB
 * archives with, over java.util.zip's ZipFile: a(name) finds an entry (null when there is none),
 * a(entry) opens it, b() lists the entries and a() closes the archive.
 */
public class g {
	private final ZipFile zip;

	public g(String path) throws IOException {
		zip = new ZipFile(path);
	}

	public e a(String name) {
		ZipEntry entry = zip.getEntry(name);
		return entry == null ? null : new e(entry);
	}

	public InputStream a(e entry) throws IOException {
		return zip.getInputStream(entry.entry);
	}

	public Enumeration b() {
		final Enumeration<? extends ZipEntry> entries = zip.entries();
		return new Enumeration() {
			public boolean hasMoreElements() {
				return entries.hasMoreElements();
			}

			public Object nextElement() {
				return new e(entries.nextElement());
			}
		};
	}

	public void a() throws IOException {
		zip.close();
	}
}
