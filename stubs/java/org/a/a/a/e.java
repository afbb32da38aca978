package org.a.a.a;

import java.util.zip.ZipEntry;

/**
 * Stand-in for the obfuscated zip library's entry class (org.a.a.a.e) that EpubFile reads EPUB
 * archives with: one entry of a g, over java.util.zip's ZipEntry.
 */
public class e extends ZipEntry {
	final ZipEntry entry;

	e(ZipEntry entry) {
		super(entry);
		this.entry = entry;
	}
}
