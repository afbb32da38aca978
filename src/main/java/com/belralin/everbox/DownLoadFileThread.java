package com.belralin.everbox;

import android.app.Activity;
import android.os.Message;

import com.belralin.everbox.download.WebServerDownload;

/**
 * Runs the download off the UI thread and reports back with message 5.
 */
class DownLoadFileThread extends Thread 
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
	
	private Activity activity; 
	private String url;
	private String filePath;
	
	/**
	 * <pre>
	 * 	description: 下载文件线程构造函数<br>
	 * <br>
	 * 	filed:
	 * mainActivity: 传入的外部类对象<br>
	 * activity: 活动Activity对象<br>
	 * url: 文件下载链接url<br>
	 * filePath: 下载的文件暂存的绝对路径<br>
	 */
	public DownLoadFileThread (MainActivity mainActivity, Activity activity, String url ,String filePath) 
	{
		this.mainActivity = mainActivity;
		this.activity = activity;
		this.url = url; 
		this.filePath = filePath;
	}
	
	/**
	 * <pre>
	 * 	description: 下载文件线程重载函数<br>
	 */
	@Override
	public void run() 
	{
		boolean result = false;
		result = WebServerDownload.downloadFile(WebServerDownload.openURL(activity, url), filePath);
		// The message is always sent. obj stays null on failure, and handler case 5 reads that as
		// a download error.
		Message msg = mainActivity.handler.obtainMessage();
		msg.what = 5;
		if (result) {
			msg.obj = filePath;
		}	
		mainActivity.handler.sendMessage(msg);
	}
}
