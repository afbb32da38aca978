package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Copies the page bitmap, draws the free-hand paths on the copy, writes it to fileName as PNG and
 * reports the outcome to mainHandler.
 */
class DocScreenView$SaveBitmapThread extends Thread {
  final DocScreenView docView;
  private final String fileName;

  DocScreenView$SaveBitmapThread(DocScreenView docView, String fileName)
  {
    this.docView = docView;
    this.fileName = fileName;
  }

  @Override
  public void run() {
    // Message 120 goes out before any work, so the handler gets it even when the save later fails.
    Message msgstartConver = this.docView.mainHandler.obtainMessage();
    msgstartConver.what = 120;
    this.docView.mainHandler.sendMessage(msgstartConver);
    try {
      // The paths are drawn on a copy, so m_Bitmap itself is left unchanged.
      Bitmap bmp = Bitmap.createBitmap(this.docView.m_Bitmap.getWidth(), this.docView.m_Bitmap.getHeight(), Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bmp);
      canvas.drawBitmap(this.docView.m_Bitmap, 0.0F, 0.0F, null);
      canvas.save();

      // With no mdocumentfreed, the PNG holds only the page bitmap.
      if (this.docView.mdocumentfreed != null) {
        for (pageFreeDraw pcurrDraw : (ArrayList<pageFreeDraw>) this.docView.mdocumentfreed.getPageFreeDrawList()) {
          pcurrDraw.drawPath(canvas, new Point(0, 0), 1.0F, this.docView.chapterIndex, this.docView.mcurPageNumber);
        }
      }
      canvas.restore();

      FileOutputStream fos = new FileOutputStream(new File(this.fileName));

      try {
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
      } finally {
        // The stream is closed even if compress throws, and that exception then reaches the outer
        // catch.
        fos.close();
      }

      Message msgfinishConver = this.docView.mainHandler.obtainMessage();
      msgfinishConver.what = 121;
      this.docView.mainHandler.sendMessage(msgfinishConver);
      // Any exception, including a failed file open, sets isConverted false and posts 124 instead
      // of 121.
      this.docView.isConverted = true; } catch (Exception e) {
      this.docView.isConverted = false;

      Message msgfailConver = this.docView.mainHandler.obtainMessage();
      msgfailConver.what = 124;
      this.docView.mainHandler.sendMessage(msgfailConver);

      e.printStackTrace();
    }
  }
}
