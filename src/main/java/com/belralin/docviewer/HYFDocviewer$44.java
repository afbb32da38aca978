/*
 * Confirms overwriting an existing bookmark that has the name kept in mSaveBookmarkname, pointing
 * it at the current page. Unlike the add path, it passes no chapter index and uses zero for
 * offsets and font size. It then clears the name dialog, dismisses this dialog and shows a notice.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.ToastHelper;

class HYFDocviewer$44
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$44(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    String fileName = this.viewer.getIntent().getStringExtra("filename");
    HYFDocviewer.mbookmark.overwriteBookmark(fileName, this.viewer.mSaveBookmarkname, this.viewer.mscreenView.mcurPageNumber, false, 100, 0, 0, 0);
    this.viewer.renameDlg.clear();
    dialog.dismiss();
    ToastHelper.getInstance(this.viewer.mSelf).showRes(MResource.getIdByName(this.viewer.mSelf.getApplication(), "string", "bookmarkcovered"));
  }
}
