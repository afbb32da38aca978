/*
 * Rename confirm handler. Empty input, or input Constant.isWhiteString accepts, clears the field
 * and posts message 1 to BookmarkHandler, which calls showMessage(1) and leaves the dialog open.
 */
package com.belralin;

import android.content.DialogInterface;
import android.os.Message;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HVException;

class RenameOkListener implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  RenameOkListener( BookmarkActivity bookmarkActivity )
  {
    activity = bookmarkActivity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    Logger.log( "renameDlg.setOnOkClickListener",
                "renameDlg.setOnOkClickListener" );

    String text = activity.inputDialog.GetInputText();
    System.out.println( text );
    if( text.length() == 0 || Constant.isWhiteString( text ) )
    {
      activity.inputDialog.clear();
      Message msg = new Message( );
      msg.what = 1;
      activity.handler.sendMessage( msg );
    }
    else
    {
      try
      {
        BookmarkActivity.bookmarks.renameBookmark( activity.selectedGroup, activity.selectedChild,
                                  text );
        // After a successful rename the list is rebound and saved groups re-expanded so the new
        // name shows, then the dialog is cleared and hidden.
        activity.setListAdapter( activity.adapter );
        activity.expandSavedGroups( );
        activity.inputDialog.clear();
        activity.inputDialog.hide();
      }
      catch( HVException e )
      {
        // Only error code 7 is reported, as message 4; any other HVException is dropped and the
        // dialog stays open with its text.
        if( e.EBRESULT == 7 )
        {
          Message msg = new Message( );
          msg.what = 4;
          activity.handler.sendMessage( msg );
        }
      }
    }
  }

}
