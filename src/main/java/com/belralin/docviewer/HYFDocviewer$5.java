/*
 * Broadcast receiver for the viewer. Every action goes first to the transfer helper. Media
 * removal, bad removal, unmount and eject actions then run the storage-removal steps. These notify
 * the removal on the topmost tracked activity, reset the directory path to /mnt and finish
 * activities until the recent-files screen.
 */
package com.belralin.docviewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.ActivityNavigator;
import com.belralin.RecentFileActivity;
import com.belralin.StorageChecker;

class HYFDocviewer$5 extends BroadcastReceiver
{
  final HYFDocviewer viewer;

  HYFDocviewer$5(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    // The action goes to the transfer handler first. The storage handling below runs only for
    // storage removal actions.
    this.viewer.utilTransfer.broadCastReceiver_Transfer(this.viewer.mSelf, this.viewer.mSelf, action, 102);
    if (!isStorageRemoval(action))
      return;
    // Any exception in these steps is caught and ignored. A failure part way through leaves the
    // later steps unrun and is not reported.
    try
    {
      StorageChecker storageChecker = new StorageChecker();
      storageChecker.handleSdCardRemoved();
      ActivityNavigator navigator = ActivityNavigator.getInstance();
      // The toast is shown only when an activity is tracked, because Toast.makeText needs it as a
      // context.
      if (navigator.peekActivity() != null)
        Toast.makeText(navigator.peekActivity(), MResource.getIdByName(this.viewer.getApplication(), "string", "sd_removed"), 1).show();
      Constant.ListmDirTmp = "/mnt";
      navigator.finishUntil(RecentFileActivity.class);
    }
    catch (Exception e)
    {
    }
    boolean isProgramStarted = Constant.isProgramStarted;
  }

  private static boolean isStorageRemoval(String action)
  {
    return Intent.ACTION_MEDIA_REMOVED.equals(action)
        || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)
        || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
        || Intent.ACTION_MEDIA_EJECT.equals(action);
  }
}
