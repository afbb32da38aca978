/*
 * Cancel button handler that dismisses the activity's managed dialog with id 2 without deleting
 * anything.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissDeleteDialogListener implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  DismissDeleteDialogListener( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    activity.dismissDialog( 2 );
  }
}
