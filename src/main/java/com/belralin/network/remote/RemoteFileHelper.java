/*
 * Copies an SMB file into a local cache folder and opens local files in the viewer activity chosen
 * by Constant.docType. CACHE_DIR is built once when the class initializes, so a later change to
 * Constant.selectedPath does not move the cache.
 */
package com.belralin.network.remote;

import android.content.Context;
import android.content.Intent;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HYFDocviewer;
import com.belralin.excel.ExcelEditActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RemoteFileHelper {
	private static final String CACHE_DIR = Constant.selectedPath
	+ "/hyfcaches/";

	public static File downloadToCache(SmbFile file) throws IOException {
		String fileName = file.getName();
		File cacheDir = new File(CACHE_DIR);
		if(!cacheDir.exists())
			try {
				cacheDir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		File cacheFile = new File(cacheDir, fileName);
		// The canonical paths resolve .. segments in the remote name. A name that would land
		// outside the cache folder throws IOException before any bytes are read.
		String cacheRoot = cacheDir.getCanonicalPath();
		// The trailing separator stops a sibling folder such as hyfcaches2 from passing the prefix
		// test.
		if (!cacheRoot.endsWith(File.separator))
			cacheRoot = cacheRoot + File.separator;
		if (!cacheFile.getCanonicalPath().startsWith(cacheRoot))
			throw new IOException("Invalid file name: " + fileName);
		// An existing file with the same name is returned unchanged, so each name is fetched only
		// once.
		if(!cacheFile.exists()) {
			InputStream is = new BufferedInputStream(new SmbFileInputStream(file));
			OutputStream os = new BufferedOutputStream(new FileOutputStream(
					cacheFile));

			int bytesRead = 0;
			byte buffer[] = new byte[1024];
			// complete stays false if read or write throws. The finally block then closes both
			// streams and deletes the partial file before the exception propagates. On success the
			// streams are closed after the block.
			boolean complete = false;
			try {
				while ((bytesRead = is.read(buffer)) != -1) {
					os.write(buffer, 0, bytesRead);
				}
				os.flush();
				complete = true;
			} finally {
				if (!complete) {
					try { is.close(); } catch (IOException ignored) {}
					try { os.close(); } catch (IOException ignored) {}
					cacheFile.delete();
				}
			}
			is.close();
			os.close();
		}
		return cacheFile;
	}

	/**
	 * Every matched code sets the target activity, and codes 7, 8, 9 and 13 also add the imagePath
	 * extra. A code that matches no case leaves the Intent with no class set, yet startActivity is
	 * still called.
	 */
	public static void openWithViewer(Context context, File file) {
		Intent intent = new Intent();
		String filename = file.getAbsolutePath();
		intent.putExtra("filename", file.getAbsolutePath());
		// document type codes as returned by Constant.docType
		switch (Constant.docType(file.getName())) {
		case 1:
		case 5:
		case 14:
		case 15:
		case 16:
			intent.setClass(context, HYFDocviewer.class);
			break;
		case 3:
		case 4:
		case 17:
			intent.setClass(context, HYFDocviewer.class);
			break;
		case 2:
			intent.setClass(context, ExcelEditActivity.class);
			break;
		case 7:
		case 8:
		case 9:
		case 13:
			intent.putExtra("imagePath", filename);
			intent.setClass(context, HYFDocviewer.class);
			break;
		}
		intent.putExtra("isFromNet", "isFromNet");
		context.startActivity(intent);
	}
}
