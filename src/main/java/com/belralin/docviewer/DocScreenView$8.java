package com.belralin.docviewer;

import android.os.Message;

import java.io.File;

/**
 * Converts every page to an image and then combines them into targetFilePath. The result is posted
 * as 121 on success, 124 on failure or 125 on cancel.
 */
class DocScreenView$8 extends Thread
{
  final DocScreenView docScreenView;
  private final int res;
  private final int quality;
  private final int rgb;
  private final String targetFilePath;

  DocScreenView$8(DocScreenView view, int res, int quality, int rgb, String targetFilePath)
  {
    this.docScreenView = view;
    this.res = res;
    this.quality = quality;
    this.rgb = rgb;
    this.targetFilePath = targetFilePath;
  }

  @Override
  public void run()
  {
    this.docScreenView.isConverting = true;
    if ((Constant.docType == 3) || (Constant.docType == 17))
    {
      this.docScreenView.stopThumbThread();
      // wait until the thumbnail thread has stopped
      while (this.docScreenView.mpagePictures.isThumbRunning)
      {
        try
        {
          sleep(50L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
    PDFEditImage image = new PDFEditImage();
    this.docScreenView.convertCurNum = 1;
    // Pages are one-based, and the loop stops early once cancelConvert is set. isConverted keeps
    // only the last page's result.
    while ((this.docScreenView.convertCurNum <= this.docScreenView.totalPageNum) && (!(this.docScreenView.cancelConvert)))
    {
      this.docScreenView.isConverted = this.docScreenView.mContent.CreatePageTOImage(image, this.docScreenView.convertCurNum, Constant.convertPdfTempPath, this.res, this.quality, this.rgb);
      DocScreenView screenView = this.docScreenView;
      screenView.convertCurNum = screenView.convertCurNum + 1;
    }
    Message message = this.docScreenView.mainHandler.obtainMessage();
    if (this.docScreenView.cancelConvert)
    {
      message.what = 125;
      // A cancelled run deletes any partial target file.
      if (this.targetFilePath != null)
      {
        File file = new File(this.targetFilePath);
        if ((file != null) && (file.exists()))
          file.delete();
      }
    }
    else
    {
      try
      {
        image.PdfImageEdit(null, "", this.targetFilePath);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (this.docScreenView.isConverted)
        message.what = 121;
      else
        message.what = 124;
    }
    // On every path, temp images are removed and state is reset before the result is posted.
    this.docScreenView.deletImageFile();
    this.docScreenView.isConverting = false;
    this.docScreenView.convertCurNum = 1;
    this.docScreenView.mainHandler.sendMessage(message);
  }
}
