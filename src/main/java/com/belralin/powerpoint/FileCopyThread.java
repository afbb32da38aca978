/*
 * Copies one file to another path on a background thread, streaming through buffered reads of up
 * to 1000 bytes. A 2500-byte file, for example, goes out as 1000, 1000 and 500 bytes before read
 * returns -1.
 */
package com.belralin.powerpoint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopyThread extends Thread {

	private String sourcePath = null;

	private String destPath = null;

	public FileCopyThread(String src, String target) {
		sourcePath = src;
		destPath = target;
	}

	public synchronized void run() {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		File source = new File(sourcePath);
		File target = new File(destPath);
		byte[] buffer = new byte[1000];
		try {
			in = new BufferedInputStream(new FileInputStream(source));
			// FileOutputStream truncates an existing target, so the destination is replaced rather
			// than appended to.
			out = new BufferedOutputStream(new FileOutputStream(target));
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException ie) {
				ie.printStackTrace();
			}
		}
	}
}
