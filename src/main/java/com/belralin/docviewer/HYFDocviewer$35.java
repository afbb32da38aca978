package com.belralin.docviewer;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HYFDocviewer$35
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$35(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    InputMethodManager imm = (InputMethodManager)this.viewer.mSelf.getSystemService("input_method");
    imm.hideSoftInputFromInputMethod(((EditText)this.viewer.mpwdDlg.mrenameView.findViewById(MResource.getIdByName(this.viewer.getApplication(), "id", "rename_content"))).getWindowToken(), 0);
    // The path comes from the launching intent's "filename" extra.
    String fileName = this.viewer.getIntent().getStringExtra("filename");
    String input = this.viewer.mpwdDlg.GetInputText();
    // "".equals(null) is false, so a null input is caught by the second test.
    if (("".equals(input)) || (input == null))
    {
      this.viewer.showMessage(31);
      return;
    }
    // Only docType 4 (PDF check) and docType 1 (Doc check) can succeed; any other type always
    // counts as a wrong password.
    if ((Constant.docType == 4) && (this.viewer.mscreenView.checkPdfPassword(fileName, input)))
    {
      this.viewer.password = input;
      this.viewer.openPdfPwdFile(input);
      this.viewer.mpwdDlg.misPdfEncrypt = false;
      this.viewer.mpwdDlg.clear();
      this.viewer.mpwdDlg.hide();
      return;
    }
    if ((Constant.docType == 1) && (this.viewer.mscreenView.checkDocPassword(fileName, input)))
    {
      this.viewer.password = input;
      this.viewer.openDocPwdFile(input);
      this.viewer.mpwdDlg.misDocEncrypt = false;
      this.viewer.mpwdDlg.clear();
      this.viewer.mpwdDlg.hide();
      return;
    }
    // Three wrong passwords are allowed. The count goes 0 to 1 to 2, and the third failure resets
    // it to 0 and closes the dialog.
    if (this.viewer.minputPwdCnt < 2)
    {
      this.viewer.mpwdDlg.clear();
      this.viewer.showMessage(16);
      HYFDocviewer docviewer = this.viewer;
      docviewer.minputPwdCnt = (1 + docviewer.minputPwdCnt);
      return;
    }
    this.viewer.minputPwdCnt = 0;
    this.viewer.showMessage(17);
    this.viewer.cancelPwdDlg();
  }
}
