/*
 * Downloads the file described by Beandownload's static fields to local storage and reports
 * progress. When Beandownload.size is already known, it resumes with an HTTP Range request into a
 * file sized in advance. Otherwise it starts over and takes the total from the response. Progress
 * is shared through the static loadsize and setNumber, a Handler message on each new whole
 * percent, and a broadcast on each buffer. Loops stop when Beandownload.enable turns false.
 * connect and openURL supply the connection and status code, and a second downloadFile copies an
 * already opened connection to a path.
 */
package com.belralin.everbox.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.belralin.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class WebServerDownload {

	/**
	 * Last whole percentage reported to the handler. Progress is signalled when the current
	 * percentage is at least one above this value.
	 */
	static int setNumber;
	/**
	 * One Intent is reused for every broadcast, and its action and extra are set again before each
	 * send.
	 */
	private static Intent intent=new Intent();
	static 
	{
		setNumber=0;
	}
	/**
	 * A size above zero means a known total with loadsize bytes already saved, so only the rest is
	 * requested. The fresh branch stores the content length in size, so calling again after a stop
	 * takes the resume branch.
	 */
	public static void downloadFile(Context context,Handler handler) {
		String filePath = Beandownload.loadsavefile + Beandownload.name;// 获取到file对象，path为要存放文件的path，name为要存放的此文件的名称
		File file = new File(filePath);
		FileOutputStream fos = null;
		HttpURLConnection con = null;
		byte[] buffer = new byte[2048];
		int len;
		InputStream inputStream = null;
		RandomAccessFile output = null;
		try {

			if (Beandownload.size > 0) {

				output = new RandomAccessFile(file, "rw");
				// Sizing the file to the full length up front lets each seek below land inside the
				// file at its absolute offset.
				output.setLength(Beandownload.size);// 设置file对象大小和下载的对象的大小一致
				con = WebServerDownload
						.openURL(context, Beandownload.url);
				// For example, size 1000 and loadsize 400 give "bytes=400-999", which asks for the
				// last 600 bytes.
				con.setRequestProperty("Range", "bytes=" + Beandownload.loadsize + "-"
						+ (Beandownload.size - 1));// 设置从loadsize开始下载
				int responseCode=connect(con);
				// Only a 206 partial response is read. Any other code, including 200 or the -1
				// from a failed connect, writes nothing and falls through to cleanup.
				if (responseCode==HttpURLConnection.HTTP_PARTIAL)
				{
					inputStream = con.getInputStream();
					while ((len = inputStream.read(buffer)) != -1) {
						if (Beandownload.enable== false) {
							break;// 是否继续下载由Beandownload.enable判定
							}
						output.seek(Beandownload.loadsize);
						output.write(buffer, 0, len);
						Beandownload.loadsize += len;
						// For example, with size 1000, loadsize going from 15 to 25 gives 2%, and
						// with setNumber at 1 the difference is 1, so one message is sent and
						// setNumber becomes 2. A jump of several percent still sends only one
						// message.
						if ((int) (Beandownload.loadsize * 1.0 / Beandownload.size * 100) - setNumber >= 1)// 每超过1%更新一次
						{
							handler.sendEmptyMessage(1);
							setNumber = (int) (Beandownload.loadsize * 1.0 / Beandownload.size * 100);
						}
						intent.setAction("android.intent.action.INFOR_SET");
						intent.putExtra("SEND_MEG", 1);
						// Unlike the handler message, this broadcast goes out after every buffer
						// written.
						context.sendBroadcast(intent);
					}
				}
			} else {

				// Starting over resets both counters, so progress counts from zero.
				Beandownload.loadsize = 0;
				setNumber = 0;
				if (!file.getParentFile().exists()) {

					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				// Opening a FileOutputStream this way truncates any existing content of the file.
				fos = new FileOutputStream(file);
				con = WebServerDownload
						.openURL(context, Beandownload.url);
				if (connect(con)== HttpURLConnection.HTTP_OK)
				{
					Beandownload.size = con.getContentLength();
					inputStream = con.getInputStream();
					while ((len = inputStream.read(buffer)) != -1) {
						if (Beandownload.enable == false) {
							break;
						}
						fos.write(buffer, 0, len);
						Beandownload.loadsize += len;
						if ((int) (Beandownload.loadsize * 1.0
								/ Beandownload.size * 100)
								- setNumber >= 1) {
							handler.sendEmptyMessage(1);
							setNumber = (int) (Beandownload.loadsize * 1.0
									/ Beandownload.size * 100);
						}
						intent.setAction("android.intent.action.INFOR_SET");
						intent.putExtra("SEND_MEG", 1);
						context.sendBroadcast(intent);
					}
				}
			}

		} catch (Exception e) {
			// Failures are only printed, so the caller gets no signal, and loadsize keeps the
			// bytes written before the error.
			e.printStackTrace();
		} finally {
			try {

				if (inputStream != null) {
					inputStream.close();
				}
				if (con != null) {
					disconnect(con);
				}
				if (fos != null) {
					fos.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Download file from server.
	 * 
	 * @return true if success.
	 */
	public static boolean downloadFile(HttpURLConnection connection,
			String filePath) {
		// 获取到file对象，path为要存放文件的path，name为要存放的此文件的名称
		File file = new File(filePath);
		// Copies the whole body of an opened connection into filePath, overwriting it. Returns
		// false, with the partial file removed, on any IOException while copying.
		FileOutputStream fos = null;
		InputStream inputStream = null;
		byte[] buffer = new byte[1024];
		try {
			try {
				fos = new FileOutputStream(file);
				inputStream = connection.getInputStream();
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					// Flushing after each buffer puts data on disk as it arrives, before the final
					// flush.
					fos.flush();
				}
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
				file.delete();
				return false;
			}

			return true;
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the HTTP status code, or -1 when con is null or connecting or reading the status
	 * throws an IOException.
	 */
	public static int connect(HttpURLConnection con) {
		int state = -1;
		if (con == null) {
			return state;
		}
		try {
			con.connect();
			state = con.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 断开连接
	 */
	public static void disconnect(HttpURLConnection con) {
		if (con != null) {
			con.disconnect();
		}
	}

	public static HttpURLConnection openURL(Context context, String path) {
		URLConnection result = null;
		try {
			// With no '/' in path, lastIndexOf gives -1, the prefix is empty and the whole path is
			// encoded.
			String subPre = path.substring(0, path.lastIndexOf('/') + 1);
			String subLastTemp = path.substring(path.lastIndexOf('/') + 1);
			String subLast = URLEncoder.encode(subLastTemp, "UTF-8");
			// URLEncoder writes a space as '+', and a literal '+' as "%2B", so this replace turns
			// only the spaces into %20.
			subLast = subLast.replaceAll("\\+", "%20");
			path = subPre + subLast;


			DebugLog.log("wangpan",path);
			URL url = new URL(path);
			result = url.openConnection();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return (HttpURLConnection) result;
	}


	public static HttpURLConnection openURL(Context context, String path, String temp) {
		URLConnection result = null;
		try {
			// Unlike the two-argument overload, this keeps '+' for spaces in the encoded last
			// path segment.
			String encodedPath=path.substring(0, path.lastIndexOf('/') + 1)
					+ URLEncoder.encode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
			URL url = new URL(encodedPath);
			result = url.openConnection();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return (HttpURLConnection) result;
	}


}
