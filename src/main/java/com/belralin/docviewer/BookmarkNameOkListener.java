/*
 * Checks the bookmark name typed into the rename dialog and, if it passes, stores a bookmark for
 * the current chapter and page of the open file. Rejected names and store failures are not shown
 * to the user here. Each becomes a message code posted to the viewer's handler, which reacts to
 * it. The name is kept in the viewer's mSaveBookmarkname, so later dialogs such as the overwrite
 * confirmation can reuse it.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.Toast;

import com.belralin.AdBannerHelper;

class BookmarkNameOkListener
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  BookmarkNameOkListener(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The name is stored on the viewer before it is checked, so the field stays set even when the
    // name is rejected.
    this.viewer.mSaveBookmarkname = this.viewer.renameDlg.GetInputText();
    if (this.viewer.mSaveBookmarkname.length() == 0)
    {
      this.viewer.renameDlg.clear();
      Message message = new Message();
      message.what = 7;
      this.viewer.mHandler.sendMessage(message);
      return;
    }
    if (Constant.isWhiteString(this.viewer.mSaveBookmarkname))
    {
      this.viewer.renameDlg.clear();
      Message message = new Message();
      message.what = 7;
      this.viewer.mHandler.sendMessage(message);
      return;
    }
    // Unlike the empty and whitespace cases, the input is not cleared here, so the rejected name
    // stays in the dialog for editing.
    if (Constant.isErrorString(this.viewer.mSaveBookmarkname))
    {
      Message message = new Message();
      message.what = 28;
      this.viewer.mHandler.sendMessage(message);
      return;
    }
    String fileName = this.viewer.getIntent().getStringExtra("filename");
    try
    {
      int offsetX;
      int offsetY;
      int fontSize;
      // text documents also remember the scroll offset and font size
      if (Constant.docType == 5)
      {
        offsetX = this.viewer.mscreenView.getTxtOffsetX();
        offsetY = this.viewer.mscreenView.getTxtOffsetY();
        fontSize = (int)Constant.fontSize;
      }
      else
      {
        offsetX = 0;
        offsetY = 0;
        fontSize = 0;
      }
      // A false return shows the overflow warning. Exceptions are mapped to handler codes below.
      if (HYFDocviewer.mbookmark.addBookmark(fileName, this.viewer.mSaveBookmarkname, this.viewer.mscreenView.chapterIndex, this.viewer.mscreenView.mcurPageNumber, false, 100, offsetX, offsetY, fontSize))
      {
        if (Constant.isShowPrompt)
          AdBannerHelper.makeToast(this.viewer.mSelf, 0, this.viewer.getResources().getString(MResource.getIdByName(this.viewer.getApplication(), "string", "viewer_add_bookmark_success"))).show();
      }
      else
        Toast.makeText(this.viewer.mSelf, MResource.getIdByName(this.viewer.getApplication(), "string", "viewer_warn_bookmark_overflow"), 2000).show();
    }
    catch (HVException e)
    {
      if (e.EBRESULT == 7)
      {
        Message message = new Message();
        message.what = 8;
        this.viewer.mHandler.sendMessage(message);
        // Only this error code hides the dialog before returning. For codes 6 and 5 the dialog
        // stays open with its text. Any other code falls through to the clear and hide below.
        this.viewer.renameDlg.hide();
        return;
      }
      if (e.EBRESULT == 6)
      {
        Message message = new Message();
        message.what = 9;
        this.viewer.mHandler.sendMessage(message);
        return;
      }
      if (e.EBRESULT == 5)
      {
        Message message = new Message();
        message.what = 10;
        this.viewer.mHandler.sendMessage(message);
        return;
      }
    }
    this.viewer.renameDlg.clear();
    this.viewer.renameDlg.hide();
  }
}
