package com.belralin.docviewer;

import java.io.File;

/**
 * Empties a folder of unpacked book content (EPUB and CHM chapters, pictures, style sheets) on a
 * thread of its own; the folder itself stays for the next book.
 */
public class EmptyTempFileThread extends Thread {
	private final String folder;

	public EmptyTempFileThread(String folder) {
		this.folder = folder;
	}

	@Override
	public void run() {
		File[] files = new File(folder).listFiles();
		if (files != null)
			for (File f : files)
				delete(f);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}
}
