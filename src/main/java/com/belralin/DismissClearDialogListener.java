/*
 * Cancel button handler that dismisses the activity's managed dialog with id 3, leaving the
 * bookmarks unchanged.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissClearDialogListener implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  DismissClearDialogListener( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    activity.dismissDialog( 3 );
  }
}
