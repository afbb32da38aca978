/*
 * Reopens the bookmark name dialog prefilled with mSaveBookmarkname and dismisses this one. The
 * user can then edit the name instead of overwriting the bookmark.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$45
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$45(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.viewer.renameDlg.SetInputText(this.viewer.mSaveBookmarkname);
    this.viewer.renameDlg.showDialog();
    dialog.dismiss();
  }
}
