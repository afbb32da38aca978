/*
 * Confirms the bookmark-name dialog: the typed name is copied into the viewer's mSaveBookmarkname,
 * and blank or error-flagged names are reported by posting a handler message. Any other name
 * becomes a bookmark for the intent's "filename" extra at the screen view's current chapter and
 * page. The store's true or false result is shown as a toast, and store exceptions are turned into
 * handler messages by their EBRESULT code.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.belralin.AdBannerHelper;
import com.belralin.BookmarkActivity;

class HYFDocviewer$55
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer this$0;
  private final EditText val$bookmarkName;

  HYFDocviewer$55(HYFDocviewer paramHYFDocviewer, EditText paramEditText)
  {
    this.this$0 = paramHYFDocviewer;
    this.val$bookmarkName = paramEditText;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Font size stays 0 unless the document type is 5.
    int k = 0;
    this.this$0.mSaveBookmarkname = this.val$bookmarkName.getText().toString();
    String str;
    // Empty and whitespace-only names are rejected before the error-string check, and only this
    // path clears the rename dialog.
    if ((this.this$0.mSaveBookmarkname.length() == 0) || (Constant.isWhiteString(this.this$0.mSaveBookmarkname)))
    {
      this.this$0.renameDlg.clear();
      Message localObject = new Message();
      localObject.what = 7;
      this.this$0.mHandler.sendMessage(localObject);
    }
    else if (Constant.isErrorString(this.this$0.mSaveBookmarkname))
    {
      Message localMessage = new Message();
      localMessage.what = 28;
      this.this$0.mHandler.sendMessage(localMessage);
    }
    else
    {
      str = this.this$0.getIntent().getStringExtra("filename");
      try
      {
        // Keeps the catch clause below valid for the checked exception
        if (false)
          throw (HVException)null;
        int j;
        int i;
        // Only docType 5 records the view's text offsets and the font size cast to int, so a font
        // size of 14.7 is stored as 14. Other types store 0 for all three values.
        if (Constant.docType == 5)
        {
          j = this.this$0.mscreenView.getTxtOffsetX();
          i = this.this$0.mscreenView.getTxtOffsetY();
          k = (int)Constant.fontSize;
        }
        else
        {
          i = 0;
          j = 0;
        }
        boolean bool = BookmarkActivity.BookmarkStore.addBookmark(str, this.this$0.mSaveBookmarkname, this.this$0.mscreenView.chapterIndex, this.this$0.mscreenView.mcurPageNumber, false, 100, j, i, k);
        // A false result shows the overflow warning string in place of the success toast.
        if (bool)
        {
          AdBannerHelper.makeToast(this.this$0.mSelf, 0, this.this$0.getResources().getString(MResource.getIdByName(this.this$0.getApplication(), "string", "viewer_add_bookmark_success"))).show();
        }
        else
        {
          Toast localToast1 = Toast.makeText(this.this$0.mSelf, MResource.getIdByName(this.this$0.getApplication(), "string", "viewer_warn_bookmark_overflow"), 2000);
          localToast1.show();
        }
      }
      catch (HVException localHVException)
      {
        // Only codes 7, 6 and 5 are forwarded, as messages 8, 9 and 10. Any other code ends the
        // click with no message or toast.
        if (localHVException.EBRESULT == 7)
        {
          Message localMessage = new Message();
          localMessage.what = 8;
          this.this$0.mHandler.sendMessage(localMessage);
        }
        else if (localHVException.EBRESULT == 6)
        {
          Message localMessage = new Message();
          localMessage.what = 9;
          this.this$0.mHandler.sendMessage(localMessage);
        }
        else if (localHVException.EBRESULT == 5)
        {
          Message localMessage = new Message();
          localMessage.what = 10;
          this.this$0.mHandler.sendMessage(localMessage);
        }
      }
    }
  }
}
