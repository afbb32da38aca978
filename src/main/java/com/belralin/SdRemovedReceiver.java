/*
 * Reacts to a broadcast in three steps. It lets StorageChecker handle the removed card, toasts on
 * the activity at the top of ActivityStack, and asks the stack to finishUntil RecentFileActivity.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdRemovedReceiver extends BroadcastReceiver 
    {
        final SaveAsFile saveAsFile;

        SdRemovedReceiver(SaveAsFile saveAsFile)
        {
            this.saveAsFile = saveAsFile;
        }

        @Override
        public void onReceive(Context context, Intent intent) 
        {
            // All exceptions are swallowed, so a failure in one step skips the rest without
            // reaching the broadcast system.
            try
            {
                new StorageChecker().handleSdCardRemoved();
                ActivityStack n = ActivityStack.getInstance();
                // The toast uses the top activity as its context and is skipped when peekActivity
                // returns null.
                if(n.peekActivity() != null)
                {
                    Toast.makeText(n.peekActivity(), MResource.getIdByName(saveAsFile.mcontext, "string", "sd_removed"), 2000).show();
                }
                n.finishUntil(com.belralin.RecentFileActivity.class);
            }
            catch(Exception e)
            {}
            
            if(Constant.isProgramStarted == true)
            {
                
            }
        }
    }
