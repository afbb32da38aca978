/*
 * Receives a storage-removal broadcast for a cellFormatDlg. On receipt it runs StorageChecker's
 * removal handling, toasts "sd_removed" on the top activity of ActivityStack, and finishes
 * activities down to RecentFileActivity. Any exception in these steps is caught and ignored.
 */
package com.belralin.excel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.ActivityStack;
import com.belralin.StorageChecker;
import com.belralin.RecentFileActivity;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdCardRemovedReceiver2 extends BroadcastReceiver
{
    final cellFormatDlg dialog;

    SdCardRemovedReceiver2( cellFormatDlg dlg )
    {
        dialog = dlg;
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {

        try
        {
            StorageChecker holder = new StorageChecker( );
            holder.handleSdCardRemoved( );

            ActivityStack mActivityStack = ActivityStack.getInstance( );
            if (mActivityStack.peekActivity( ) != null)
            {
                // The dialog serves as the Context for the string lookup; the toast is shown only
                // when some activity is on the stack.
                Toast.makeText( mActivityStack.peekActivity( ),
                        MResource.getIdByName( dialog, "string",
                                "sd_removed" ), 2000 ).show( );
            }
            mActivityStack.finishUntil( RecentFileActivity.class );
        }
        catch (Exception e)
        {
        }

        if (Constant.isProgramStarted)
        {
        }
    }
}
