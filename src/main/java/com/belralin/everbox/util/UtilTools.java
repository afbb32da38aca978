/*
 * Shared constants and small static helpers. It holds the base server URL that EverBoxThreadUtil
 * prepends to relative action paths, the action path names, and sharing, status and folder
 * category codes. It also has helpers that check network state and format file dates, sizes and
 * paths.
 */
package com.belralin.everbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belralin.DebugLog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class UtilTools {
	/**
	 * Not final. Reassigning it changes every later EverBoxThreadUtil built with isFullUrl false.
	 */
	public static String URL="http://www.docservice.example:8080/pdfExpired/";
	/**
	 * Written only by checkNetType. It keeps its previous value for network types other than
	 * "WIFI" and "EDGE".
	 */
	public static String netTypeDetail="";
	public static final String  URL_LOGIN= "androiddocuser!login.action";
	public static final String  URL_REGISTER= "androiddocuser!regsiter.action";
	public static final String  URL_ADD_DIR= "androiddocofficeinfo!addFileclass.action";
	public static final String  URL_WRITE_LOCAL= "/sdcard";
	public static final String  URL_LISTOFFICEFILES= "androiddocofficeinfo!listOfficeinfos.action";
	public static final String URL_UPDATE_DIR = "androiddocofficeinfo!amendFileclass.action";
	public static final String URL_UPDATE_OFFICEFILE = "androiddocofficeinfo!amendOfficefileByProperty.action";
	public static final String URL_DELETEFILE = "androiddocofficeinfo!deleteOfficeFile.action";
	public static final String URL_CANCELSHAREFILE = "androiddocofficeinfo!cancelshareOfficeFile.action";
	public static final String URL_SHAREFILE = "androiddocofficeinfo!shareOfficeFile.action";
	public static final String URL_REBACKFILE = "androiddocofficeinfo!rebackOfficeFile.action";
	public static final String URL_MOVEFILE = "androiddocofficeinfo!moveOfficeFile.action";
	public static final String URL_COPYFILE = "androiddocofficeinfo!copyOfficeFile.action";
	
	public static final int FILE_NOT_SHARE = 0;
	public static final int FILE_SHARE = 1;
	public static final int FILE_STATUS_SHOW = 0;
	public static final int FILE_STATUS_DELETE= 1;
	public static final int MY_PRIVATE= 0;
	public static final int PUBLIC_SHARE= 1;
	public static final int MY_SHARE= 2;
	public static final int RECYCLE= 3;

	/**
	 * 判断当前网络,并加以区分
	 */
	public static String checkNetType(Context context) {
		// Returns the active network's extra info, or "" when there is no active network. The type
		// name comparisons below are case-sensitive.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINfo = cm.getActiveNetworkInfo();
		String extraInfo = "";
		if (networkINfo != null) {
			if (networkINfo.getTypeName().equals("WIFI")) {
				System.out.println("WIFI");
				netTypeDetail = "WIFI";

			}

			if (networkINfo.getTypeName().equals("EDGE")) {
				System.out.println("EDGE");
				// An "EDGE" type name is recorded as "3G".
				netTypeDetail = "3G";
			}
			extraInfo = networkINfo.getExtraInfo();
		}
		return extraInfo;
	}

	public static String formatFileDate(Object t) {
		// DateFormat.format accepts a Date or a Number of epoch milliseconds. Output is at minute
		// precision.
		SimpleDateFormat df=new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
		return df.format(t);
	}
	public static String formatFileSize(long  count) {
		DecimalFormat df = null;
		String result="";	
		df=new java.text.DecimalFormat("#.##");
		// At 0.8 MB (838860.8 bytes) or more, the size is shown in M. For example, 900000 gives
		// 900000/1048576 ≈ 0.858, shown as "0.86M".
		if(count>=0.8*1024*1024)
		{
			result=df.format(count/(1024.0*1024.0))+"M";
		}else if(count>=0.8*1024)
		{
			// From 819.2 bytes up, the size is shown in K. For example, 1536 gives "1.5K".
			result=df.format(count/1024.0)+"K";
		}else if(count==0)
		{
			result=df.format(count)+"B";
		}else
		{
			result=df.format(count)+"B";
		}
		return result;
	}
	
	public static String getFilePath(String path)
	{
		// Joins the last three "/" segments with no separator. For example, "/a/b/c/d.txt" gives
		// "bcd.txt". split drops trailing empty segments, so "/a/b/c/" gives "abc". With fewer
		// than three segments, the index goes out of bounds.
		String [] parts =  path.split("/");
		return parts[parts.length-3]+parts[parts.length-2]+parts[parts.length-1];
	}
	/**
	 * Check if there is any connectivity
	 * @return is available
	 */
	public static boolean isNetworkAvailable(Context context) 
	{
		// Returns true as soon as any known network reports available, even if it is not the
		// active or connected one. A null manager or null array gives false.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			DebugLog.warning("wangpan", "couldn't get connectivity manager");
		}
		else
		{
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					System.out.println(info[i].isAvailable());
					if (info[i].isAvailable())
					{
						DebugLog.info("wangpan", "network is available");
						return true;
					}
				}
			}
		}
		DebugLog.info("wangpan", "network is not available");
		return false;
	}

}
