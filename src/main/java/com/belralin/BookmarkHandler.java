/*
 * Runs on the handler's thread and forwards message codes 1 to 4 to the activity's showMessage
 * with the same code; any other code is ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

class BookmarkHandler extends Handler
{
  final BookmarkActivity activity;

  BookmarkHandler( BookmarkActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage( Message msg )
  {
    switch( msg.what )
    {
      case 1:
        activity.showMessage( 1 );
        break;
      case 2:
        activity.showMessage( 2 );
        break;
      case 3:
        activity.showMessage( 3 );
        break;
      case 4:
        activity.showMessage( 4 );
        break;
    }
  }
}
