/*
 * Handles the viewer's close click by undoing the current state one step at a time. First, an open
 * slide menu (document types 14 and 15) consumes the click. Next, an active save block while
 * isSdkVersionTwo is false consumes it. Otherwise the handler closes the transfer if one is
 * running, closes bookmarks and hides the thumbnail list. Then one of four things happens: an
 * attached file is left, a PDF with ink annotations goes to Back, the document is destroyed and
 * the activity finished, or drawChangeCovertPdf runs. The last case needs type 1, 3, 17 or an
 * image file, and drawIsNull() must be true.
 */
package com.belralin.docviewer;

import android.view.View;

import com.belralin.AdBannerHelper;
import com.belralin.RecentFileActivity;
import com.belralin.TempFileCleaner;
import com.belralin.transfer.MultiThreadClient;

class HYFDocviewer$40
  implements View.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$40(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(View view)
  {
    if (((Constant.docType == 14) || (Constant.docType == 15)) && (this.viewer.slideMenu != null) && (this.viewer.slideMenu.isMenuShowing()))
    {
      this.viewer.slideMenu.showContent();
      return;
    }
    if ((RecentFileActivity.serverRunning) && (MultiThreadClient.list_ip.size() > 0))
      this.viewer.closeTransfer();
    HYFDocviewer.mbookmark.close();
    if ((this.viewer.mscreenView.mThumbListView != null) && (this.viewer.mscreenView.mThumbListView.getVisibility() == 0))
      this.viewer.mscreenView.mThumbListView.setVisibility(8);
    // With an active save block and isSdkVersionTwo false, the click only leaves drawing mode and
    // returns to browse mode. The document stays open.
    if ((this.viewer.mscreenView.ISSAVEBLOCK) && (!Constant.isSdkVersionTwo))
    {
      this.viewer.mscreenView.mfingerPaint.clearScreen = true;
      this.viewer.isHandlerWirteMode = false;
      this.viewer.closeFreeDraw();
      this.viewer.mscreenView.invalidate();
      if (Constant.isShowPrompt)
        AdBannerHelper.makeToast(this.viewer.mSelf, MResource.getIdByName(this.viewer.getApplication(), "string", "Browse_mode"), null).show();
      this.viewer.isModeView = true;
      this.viewer.drawButton.requestFocus();
      return;
    }
    if (Constant.isSdkVersionTwo)
      this.viewer.mscreenView.mfingerPaint_hyf.hide();
    this.viewer.mscreenView.invalidate();
    // For an attached file the activity is not finished. Free-draw data is cleared, the attach
    // flags are switched and onResume runs again. Any open search is also closed.
    if (this.viewer.misAttachFile)
    {
      this.viewer.mscreenView.clearDocumentFreeDrawDate();
      this.viewer.misAttachFile = false;
      this.viewer.misAttachFileBack = true;
      this.viewer.onResume();
      if (this.viewer.mscreenView.misFinding)
      {
        this.viewer.mscreenView.closeFindText();
        this.viewer.msearchBar.setVisibility(8);
      }
      return;
    }
    if (this.viewer.fileName.toLowerCase().endsWith(".pdf"))
    {
      this.viewer.closeFreeDraw();
      // Pending ink annotations hand control to Back instead of closing directly.
      if (this.viewer.mscreenView.mdocumentfreed.pdfEditAnnotInk.m_pdfAnnotInkTD.size() > 0)
      {
        this.viewer.Back();
        return;
      }
      Constant.g_isviewerrunning = false;
      if (this.viewer.mscreenView != null)
      {
        this.viewer.mscreenView.destroyDocument(false);
        Constant.reflowMode = 0;
      }
      // The temp file cleaner is started only when the launching intent carries a MIME type.
      this.viewer.msearchBar = null;
      if (this.viewer.getIntent().getType() != null)
        new TempFileCleaner(this.viewer.mSelf, Constant.Viewer_Tmp_Path, "hyfviewer").start();
      this.viewer.finish();
      return;
    }
    if (((Constant.docType != 1) && (Constant.docType != 3) && (Constant.docType != 17) && (!Constant.isImageFile)) || (!this.viewer.mscreenView.mdocumentfreed.drawIsNull()))
    {
      Constant.g_isviewerrunning = false;
      if (this.viewer.mscreenView != null)
      {
        this.viewer.mscreenView.destroyDocument(false);
        Constant.reflowMode = 0;
      }
      this.viewer.msearchBar = null;
      if (this.viewer.getIntent().getType() != null)
        new TempFileCleaner(this.viewer.mSelf, Constant.Viewer_Tmp_Path, "hyfviewer").start();
      this.viewer.finish();
      return;
    }
    this.viewer.drawChangeCovertPdf();
  }
}
