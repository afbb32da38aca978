package com.belralin.docviewer;

import com.belralin.DialogBuilder;
import com.belralin.PathChangedListener;

class HYFDocviewer$6
  implements PathChangedListener
{
  final HYFDocviewer this$0;

  HYFDocviewer$6(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * An empty file name shows message 33 and starts nothing. Otherwise a progress dialog is shown
   * and SaveFreeDrawThread writes the file.
   */
  public void pathChangedListener(String paramString)
  {
    String str = this.this$0.getFileName(paramString);
    if (str.length() == 0)
    {
      this.this$0.showMessage(33);
      return;
    }
    // The check is case-insensitive, so "Notes.PDF" is kept as is and "notes" becomes "notes.pdf".
    // The suffix is added to the full path.
    if (!str.toLowerCase().endsWith(".pdf"))
      paramString = paramString + ".pdf";
    DialogBuilder localDialogBuilder = new DialogBuilder(this.this$0.mSelf);
    int i = MResource.getIdByName(this.this$0.getApplication(), "string", "hint");
    localDialogBuilder.setTitle(i);
    int j = MResource.getIdByName(this.this$0.getApplication(), "string", "excel_writeingfile");
    localDialogBuilder.setMessage(j);
    this.this$0.progressDialog = localDialogBuilder.show();
    new HYFDocviewer$SaveFreeDrawThread(this.this$0, paramString).start();
  }
}
