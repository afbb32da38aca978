/*
 * Runs on the handler's looper thread and, for message code 55, copies the bitmap of the
 * activity's active free-draw view into the application-wide cache kept by MyApplication.
 * Constant.isSdkVersionTwo picks whether freeDraw or legacyFreeDraw is read; any other message
 * code gets only the base handling.
 */
package com.belralin.excel;

import android.os.Handler;
import android.os.Message;

import com.belralin.MyApplication;
import com.belralin.docviewer.Constant;

class BitmapUpdateHandler extends Handler
{

    final ExcelEditActivity activity;

    BitmapUpdateHandler(ExcelEditActivity activitys)
    {
        activity = activitys;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 55:
                if (Constant.isSdkVersionTwo)
                {
                    // A null view leaves the cached bitmap as it was, and no exception is raised.
                    if (activity.sheetController.freeDraw != null)
                    {
                        ((MyApplication) activity.getApplication())
                                .setCachedBitmap(activity.sheetController.freeDraw.getOwnBitmap());
                    }
                }
                else
                {           	
                    if (activity.sheetController.legacyFreeDraw != null)
                    {  
                        ((MyApplication) activity.getApplication())
                                .setCachedBitmap(activity.sheetController.legacyFreeDraw.getOwnBitmap());
                    }
                }
                break;

        }
    }
}
