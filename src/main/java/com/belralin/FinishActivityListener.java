/*
 * Dialog button handler that closes the bookmark activity.
 */
package com.belralin;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  FinishActivityListener( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    activity.finish();
  }
}
