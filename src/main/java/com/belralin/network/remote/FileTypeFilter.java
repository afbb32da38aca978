/*
 * Helpers that decide which remote entries are shown and that check the device state first.
 * isSupportedFile filters SMB entries by name suffix, using the shared static filterMode.
 * listSupportedFiles applies that filter together with a hidden-name rule to one SMB directory.
 * isViewableFile applies a fixed suffix list to FTP names and does not depend on filterMode.
 * Because filterMode is global, setting it changes the result of every later SMB listing.
 */
package com.belralin.network.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import com.belralin.ToastHelper;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileTypeFilter {
	// 0: all, 1: word, 2: excel, 3: presentation, 4: pdf, 5: image, 6: chm, 7: epub, 8: html
	public static int filterMode = 0;

	/**
	 * Both toast helpers pass the duration value 1 to the shared ToastHelper instance.
	 */
	public static void showToast(Context context, int resId) {
		ToastHelper.getInstance(context).showResWithDuration(resId, 1);
	}
	
	public static void showTextToast(final Context context, String text){
		ToastHelper.getInstance(context).showTextWithDuration(text, 1);
	}
	

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. A null NetworkInfo, meaning no active network, gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			boolean available = info.isAvailable();
			boolean connected = info.isConnected();
			if (available && connected) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	// directories always pass, files must match the current filter mode
	public static boolean isSupportedFile(SmbFile entry) {
		// isDirectory and getName may contact the server. Their SmbException is caught below, so
		// one bad entry does not stop a listing.
		try {
			if (!entry.isDirectory()) {
				// The name is lowercased once, so the suffix checks ignore case. For example,
				// REPORT.PDF passes in modes 0 and 4.
				String fileName = entry.getName().toLowerCase();
				// There is no default case, so a filterMode outside 0 to 8 lets only directories
				// through.
				switch (FileTypeFilter.filterMode) {
				// Mode 0 accepts the suffixes of modes 1, 2, 3, 4, 6, 7 and 8, plus .png, .jpg,
				// .bmp, .wbmp and .gif. .jpeg passes only in mode 5.
				case 0:
					if (fileName.endsWith(".xls")
							|| fileName.endsWith(".xlsx")
							|| fileName.endsWith(".xlsx")
							|| fileName.endsWith(".xlsm")
							|| fileName.endsWith(".xltm")
							|| fileName.endsWith(".doc")
							|| fileName.endsWith(".txt")
							|| fileName.endsWith(".docx")
							|| fileName.endsWith(".dotx")
							|| fileName.endsWith(".dotm")
							|| fileName.endsWith(".docm")
							|| fileName.endsWith(".pps")
							|| fileName.endsWith(".ppt")
							|| fileName.endsWith(".pptx")
							|| fileName.endsWith(".potx")
							|| fileName.endsWith(".potm")
							|| fileName.endsWith(".pptm")
							|| fileName.endsWith(".ppsm")
							|| fileName.endsWith(".ppsx")
							|| fileName.endsWith(".pdf")
							|| fileName.endsWith(".png")
							|| fileName.endsWith(".jpg")
							|| fileName.endsWith(".bmp")
							|| fileName.endsWith(".wbmp")
							|| fileName.endsWith(".gif")
							|| fileName.endsWith(".chm")
							|| fileName.endsWith(".epub")
							|| fileName.endsWith(".html")
							|| fileName.endsWith(".htm"))
						return true;
					// A name that matches none of the suffixes breaks out to the final return
					// false. The same holds for each case below.
					break;
				case 1:
					if (fileName.endsWith(".doc")
							|| fileName.endsWith(".txt")
							|| fileName.endsWith(".docx")
							|| fileName.endsWith(".dotx")
							|| fileName.endsWith(".dotm")
							|| fileName.endsWith(".docm"))
						return true;
					break;
				case 2:
					if (fileName.toLowerCase().endsWith(".xls")
							|| fileName.toLowerCase().endsWith(".xlsx")
							|| fileName.toLowerCase().endsWith(".xlsx")
							|| fileName.toLowerCase().endsWith(".xlsm")
							|| fileName.toLowerCase().endsWith(".xltm"))
						return true;
					break;
				case 3:
					if (fileName.endsWith(".pps")
							|| fileName.endsWith(".ppt")
							|| fileName.endsWith(".pptx")
							|| fileName.endsWith(".potx")
							|| fileName.endsWith(".potm")
							|| fileName.endsWith(".pptm")
							|| fileName.endsWith(".ppsm")
							|| fileName.endsWith(".ppsx"))
						return true;
					break;
				case 4:
					if (fileName.endsWith(".pdf"))
						return true;
					break;
				case 5:
					if (fileName.endsWith(".png") || fileName.endsWith(".jpg")
							|| fileName.endsWith(".bmp")
							|| fileName.endsWith(".jpeg")
							|| fileName.endsWith(".gif"))
						return true;
					break;
				case 6:
					if (fileName.endsWith(".chm"))
						return true;
					break;
				case 7:
					if (fileName.endsWith(".epub"))
						return true;
					break;
				case 8:
					if (fileName.endsWith(".html") || fileName.endsWith(".htm"))
						return true;
				}
			} else {
				return true;
			}
		} catch (SmbException e) {
			// An SmbException is logged and the entry is rejected.
			e.printStackTrace();
		}
		return false;
	}

	public static boolean isIpAddress(String text) {
		Pattern pattern = Pattern
				.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");// 正则表达式
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}

	/**
	 * A malformed addr throws MalformedURLException, and a listFiles failure propagates as
	 * SmbException. Errors inside isSupportedFile only reject that one entry. listFiles runs
	 * twice, once to test for emptiness and once for the loop, and an empty directory yields an
	 * empty list.
	 */
	public static ArrayList listSupportedFiles(Context context, String addr)
			throws SmbException, MalformedURLException {
		System.out.println(addr);

		SmbFile root = new SmbFile(addr);
		ArrayList entryList = new ArrayList();
		if (root != null && root.listFiles().length > 0) {
			// skip hidden entries whose names contain '$'
			for (SmbFile file : root.listFiles()) {
				if (!file.getName().contains("$") && isSupportedFile(file)) {
					System.out.println(file.getName());
					entryList.add(file);
				}
			}
		}
		return entryList;
	}
	
	/**
	 * Used for FTP names. Suffixes include the dot and case is ignored, so "A.PDF" passes and
	 * "notepdf" fails.
	 */
	public static boolean isViewableFile(String fileName) {
		// No directory check is made here, so a directory named a.pdf would pass. A name like
		// archive.zip returns false.
		fileName = fileName.toLowerCase();
		if( fileName.endsWith(".doc")
	                || fileName.endsWith(".docx")
	                || fileName.endsWith(".txt")
	                || fileName.endsWith(".xls")
	                || fileName.endsWith(".xlsx")
	                || fileName.endsWith(".ppt")
	                || fileName.endsWith(".pptx")
	                || fileName.endsWith(".pps")
	                || fileName.endsWith(".ppsx")
	                || fileName.endsWith(".pdf")
	                || fileName.endsWith(".jpg")
	                || fileName.endsWith(".jpeg")
	                || fileName.endsWith(".png")
	                || fileName.endsWith(".bmp")
	                || fileName.endsWith(".gif")
	                || fileName.endsWith(".chm")
	                || fileName.endsWith(".epub")
	                || fileName.endsWith(".html")
	                || fileName.endsWith(".htm") ) {
	            return true;
	        } else {
	            return false;
	        }
	}
}
