/*
 * Reacts to any broadcast it receives by letting StorageChecker handle the removed SD card. It
 * shows the sd_removed toast over the top activity of ActivityStack when there is one, then
 * finishes activities down to RecentFileActivity. Any exception from these steps is caught and
 * ignored.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class FileStateReceiver extends BroadcastReceiver
{
  final BookmarkActivity activity;

  FileStateReceiver( BookmarkActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onReceive( Context arg0, Intent arg1 )
  {

      try
      {
        StorageChecker checker = new StorageChecker();
        checker.handleSdCardRemoved();

        ActivityStack navigator = ActivityStack.getInstance();
        if(navigator.peekActivity()!=null)
        {
          Toast mToast = Toast.makeText(navigator.peekActivity(),
                                        MResource.getIdByName(activity.getApplication(), "string", "sd_removed"), 2000);
          mToast.show();
        }

        navigator.finishUntil(RecentFileActivity.class);

      }
      catch(Exception e)
      {

      }

    if(!Constant.isProgramStarted)
    {
      return;
    }
  }

}
