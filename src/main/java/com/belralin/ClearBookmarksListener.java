/*
 * Confirm handler for clearing one file's bookmarks: removes the selected group from the manager
 * and rebinds the list adapter. When no file remains it shows the empty-bookmarks warning and
 * finishes the activity. Otherwise it shows the bookmark-deleted message built from two string
 * resources.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.MResource;

class ClearBookmarksListener implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  ClearBookmarksListener( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    BookmarkActivity.bookmarks.removeFile( activity.selectedGroup );

    activity.setListAdapter( activity.adapter );

    if( BookmarkActivity.bookmarks.getFileCount( ) == 0 )
    {
      ToastHelper.getInstance(activity).showRes(MResource.getIdByName(activity.getApplication(), "string",
                                                   "viewer_warn_bookmark_empty"));
      activity.finish( );
    }
    else
    {
      ToastHelper.getInstance(activity).showText( activity.getResources( )
          .getString( MResource.getIdByName(activity.getApplication(), "string", "viewer_menu_bookmark" ) )
          + activity.getResources( )
              .getString( MResource.getIdByName(activity.getApplication(), "string", "delete_successed" ) ) );
    }
  }

}
