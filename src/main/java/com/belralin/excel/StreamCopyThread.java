/*
 * Copies the content behind an intent's data URI into a file under the activity's temp directory,
 * on a background thread. The constructor blocks, polling the ExcelEditor preferences every 100 ms
 * until the "tempfile" flag reads true, so creating the thread waits until temp cleanup is
 * reported done. run sets isCopyingStream on the activity while it copies in 100 KB chunks.
 */
package com.belralin.excel;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.belralin.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class StreamCopyThread extends Thread
{

    final ExcelEditActivity activity;
    private Intent intent = null;
    private String targetPath;

    public StreamCopyThread(ExcelEditActivity activitys, String dirPath, Intent it)
    {
        super();

        activity = activitys;

        intent = it;
        // The parts are joined by plain concatenation, so tempDirPath must end with a separator or
        // dirPath must begin with one.
        targetPath = new StringBuilder(String.valueOf(activity.tempDirPath)).append(dirPath).toString();

        // 等待临时文件清理完成
        while (true)
        {
            SharedPreferences settings = activity.getSharedPreferences("ExcelEditor", 0);
            // A missing key counts as clean, so the loop exits at once when the preference was
            // never written.
            boolean isClean = settings.getBoolean("tempfile", true);
            DebugLog.log("load doc Clean File WriteFileThread", String.valueOf(isClean));
            if (isClean)
            {
                break;
            }
            else
            {
                try
                {
                    // An interrupt is only logged and polling goes on, so only the flag ends the
                    // wait.
                    sleep(100);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * synchronized locks on this thread object itself.
     */
    public synchronized void run()
    {

        // The buffer holds 100 * 1024 = 102400 bytes per read.
        byte[] temp = new byte[100 * 1024];
        int num = -1;
        activity.isCopyingStream = true;
        Uri uri = intent.getData();
        ContentResolver cr = activity.getContentResolver();
        InputStream is = null;
        try
        {
            is = cr.openInputStream(uri);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            DebugLog.log("HYFDocviewer======", "1");
            // When the URI cannot be opened, run returns here with isCopyingStream still true.
            return;
        }
        FileOutputStream out = null;

        try
        {
            out = new FileOutputStream(targetPath);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            DebugLog.log("HYFDocviewer======", "2");
            return;
        }
        try
        {
            // read returns -1 at end of stream, and each write copies only the num bytes actually
            // read.
            while ((num = is.read(temp)) != -1)
            {

                out.write(temp, 0, num);
            }
            out.flush();
            out.close();
            File file = new File(targetPath);
            DebugLog.log("stream file size", String.valueOf(file.length()));
            DebugLog.log("HYFDocviewer======", "3");
            // The flag is cleared only here, after flush and close; an IOException skips this line
            // and leaves it set.
            activity.isCopyingStream = false;

        }
        catch (IOException e)
        {
            e.printStackTrace();
            DebugLog.log("HYFDocviewer======", "4");
        }
        DebugLog.log("HYFDocviewer======", "5");

    }
    
}
