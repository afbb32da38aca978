/*
 * Handles a broadcast by calling handleSdCardRemoved on a new StorageChecker. It then shows the
 * sd_removed string as a toast over the activity on top of ActivityStack, when one exists, and
 * passes RecentFileActivity.class to the stack's finishUntil. Exceptions from any of these steps
 * are caught and dropped.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdCardReceiver extends BroadcastReceiver {

	final NewExcelActivity activity;
	SdCardReceiver(NewExcelActivity activity)
	{
		this.activity = activity;
	}
    @Override
    public void onReceive(Context context, Intent intent)
    { 
        try
        {
            StorageChecker checker = new StorageChecker();
            checker.handleSdCardRemoved();
            ActivityStack navigator=ActivityStack.getInstance();
            if(navigator.peekActivity()!=null)
                Toast.makeText(
                        navigator.peekActivity(),
                        MResource.getIdByName(activity.context, "string", "sd_removed"),
                        2000).show();
            navigator.finishUntil(RecentFileActivity.class);
        }
        catch(Exception e){}
        if(Constant.isProgramStarted==false)
            return;
    }
}
