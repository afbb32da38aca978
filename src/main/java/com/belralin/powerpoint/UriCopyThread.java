/*
 * Copies the content behind an Intent's data Uri into a file of the given name under
 * Constant.Viewer_Tmp_Path, then posts message 33 to the activity's uiHandler. The constructor
 * blocks its calling thread, polling the hyfviewer preferences every 100 ms until the tempfile
 * flag reads true, which is also the default when the key is unset. run then streams the Uri to
 * the file in 100 KB chunks.
 */
package com.belralin.powerpoint;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class UriCopyThread extends Thread {
	private Intent intent = null;
	final PPTActivity activity;
	private String tempFilePath;

	public UriCopyThread(PPTActivity activity, String fileName, Intent intent) {
		this.activity = activity;
		this.intent = intent;
		// The target path is fixed here, and opening it in run replaces any existing file of that
		// name.
		this.tempFilePath = Constant.Viewer_Tmp_Path + "/" + fileName;
		// wait until the temporary files have been cleaned
		while (true) {
			SharedPreferences sp = activity.getSharedPreferences("hyfviewer", Context.MODE_PRIVATE);
			boolean isCleaned = sp.getBoolean("tempfile", true);
			Log.i("load doc Clean File " + "WriteFileThread", Boolean.toString(isCleaned));

			if (isCleaned)
				break;
			else {
				try {
					// sleep is the static Thread.sleep, so this pauses the thread that constructs
					// the object, not the new thread.
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	synchronized public void run() {
		byte buffer[] = new byte[100 * 1024];
		Uri data = this.intent.getData();
		ContentResolver resolver = activity.getContentResolver();

		InputStream stream = null;
		try {
			stream = resolver.openInputStream(data);
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			Log.i("PPTActivity======", "1");
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(this.tempFilePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.i("PPTActivity======", "2");
			return;
		}
		try {
			// read returns -1 at end of stream, and each write uses only len bytes, so a short
			// final chunk is written without padding.
			while (true) {
				int len = stream.read(buffer);
				if (len == -1) {
					break;
				}
				fos.write(buffer, 0, len);
			}
			fos.flush();
			fos.close();
			Log.i("stream file size", String.valueOf(new File(tempFilePath).length()));
			Log.i("PPTActivity======", "3");
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("PPTActivity======", "4");
		}
		Log.i("PPTActivity======", "5");
		// Message 33 goes to uiHandler, so the activity handles completion on its own thread.
		Message msg = new Message();
		msg.what = 33;
		activity.uiHandler.sendMessage(msg);
	}
}
