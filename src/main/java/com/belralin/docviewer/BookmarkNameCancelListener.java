/*
 * Cancel handler for the bookmark name dialog. It empties the typed name and hides the dialog
 * without saving anything.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class BookmarkNameCancelListener
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  BookmarkNameCancelListener(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.viewer.renameDlg.clear();
    this.viewer.renameDlg.hide();
  }
}
