/*
 * Button handler that hides the activity's input dialog rather than dismissing it, without
 * clearing its text.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener
{
  final BookmarkActivity activity;

  DismissDialogListener3( BookmarkActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onClick( DialogInterface dialog, int which )
  {
    activity.inputDialog.hide();
  }

}
