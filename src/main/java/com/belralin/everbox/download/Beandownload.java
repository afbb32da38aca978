package com.belralin.everbox.download;

/**
 * The state of the one download in progress, shared by DownloadService, WebServerDownload and
 * DownloadShow: address, file name, folder to save into (ending with "/"), size (0 while
 * unknown), bytes loaded so far, state (0 loading, 1 installable, 2 paused, 3 error, 4 done) and
 * whether loading may go on.
 */
public class Beandownload {
	public static String url;
	public static String name;
	public static String loadsavefile;
	public static long size;
	public static long loadsize;
	public static int state;
	public static boolean enable;
}
