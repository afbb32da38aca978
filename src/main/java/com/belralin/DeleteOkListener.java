/*
 * Confirm handler for deleting the selected bookmark. deleteBookmark may also drop the file, so
 * the adapter is rebound and saved groups re-expanded, and the activity finishes when no file is
 * left.
 */
package com.belralin;

import android.content.DialogInterface;

class DeleteOkListener implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  DeleteOkListener( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    BookmarkActivity.bookmarks.deleteBookmark( activity, activity.selectedGroup,
                              activity.selectedChild );
    activity.setListAdapter( activity.adapter );
    activity.expandSavedGroups( );
    if( BookmarkActivity.bookmarks.getFileCount( ) == 0 )
    {
      activity.finish( );
    }
  }
}
