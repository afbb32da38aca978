/*
 * Copies the content behind an Intent's data URI into a file with the same base name under
 * Constant.Viewer_Tmp_Path, then posts message what=1 to the given handler. The constructor blocks
 * its calling thread, polling the "tempfile" preference every 100 ms until it reads true (a
 * missing value counts as true). The numbered log lines record which step the copy reached.
 */
package com.belralin.docviewer;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.belralin.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WriteFileThread
        extends Thread {
    private String filePath;
    private Intent mitent = null;
    private Context context;
    private Handler mHandler;

    public WriteFileThread(String filename, Intent intent, Handler h, Context cx) {
        this.mitent = intent;
        this.filePath = (Constant.Viewer_Tmp_Path + "/" + baseName(filename));
        this.context = cx;
        this.mHandler = h;

        // Wait until the temp files have been cleaned
        while (true) {
            SharedPreferences aboutSetting = cx.getSharedPreferences("hyfviewer", Context.MODE_PRIVATE);
            boolean cleaned = aboutSetting.getBoolean("tempfile", true);
            DebugLog.log("load doc Clean File WriteFileThread", String.valueOf(cleaned));

            if (cleaned) break;
            try {
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static String baseName(String filename) {
        if (filename == null) {
            return null;
        }
        // Backslashes are turned into slashes first, so "a\\b\\c.pdf" yields "c.pdf"; a null name
        // returns null.
        return new File(filename.replace('\\', '/')).getName();
    }

    /**
     * Synchronized on this thread object, so concurrent run calls on the same instance copy one at
     * a time.
     */
    public synchronized void run() {

        byte[] buffer = new byte[100 * 1024];
        Uri uri = mitent.getData();
        ContentResolver resolver = context.getContentResolver();
        InputStream is = null;
        try {
            is = resolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DebugLog.log("HYFDocviewer======", "1");
            // If the source cannot be opened, the method returns without posting the completion
            // message.
            return;
        }
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            DebugLog.log("HYFDocviewer======", "2");
            return;
        }
        try {

            int len = -1;
            while (true) {
                len = is.read(buffer);
                // read returns -1 at end of stream; every other count, including 0, is written out
                // as read.
                if (len == -1) break;
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            File file = new File(filePath);
            DebugLog.log("stream file size", String.valueOf(file.length()));

            DebugLog.log("HYFDocviewer======", "3");
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.log("HYFDocviewer======", "4");
        }
        // This point is also reached after an IOException during the copy, so message 1 is posted
        // whether or not the copy finished.
        DebugLog.log("HYFDocviewer======", "5");
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);


    }
}
