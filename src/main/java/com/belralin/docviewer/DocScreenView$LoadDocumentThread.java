package com.belralin.docviewer;

import android.content.SharedPreferences;
import android.os.Message;

import com.belralin.chm.ChmDocument;
import com.belralin.docviewer.epub.EpubDocument;
import com.belralin.DebugLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Waits for the "tempfile" preference, loads the document through hviewer according to its type,
 * then marks formatting finished and posts 107.
 */
class DocScreenView$LoadDocumentThread extends Thread {
  public static final int ERR_LOAD_DOCUMENT = 1;
  final DocScreenView docView;
  String fileName;
  private boolean chmflag = false;
  private boolean cutMargin = false;
  private ViewNative hviewer;
  private int iFixWidth;
  private int iFixHeight;
  private int fixWidth;

  public DocScreenView$LoadDocumentThread(DocScreenView docView, String fileName, int iFixWidth, int iFixHeight, HVCallBack pCounter, ViewNative hviewer, int fixWidth)
  {
    this.docView = docView;
    this.fileName = fileName;
    this.pCounter = pCounter;
    this.hviewer = hviewer;
    this.fixWidth = fixWidth;
    this.iFixWidth = iFixWidth;
    this.iFixHeight = iFixHeight;
    // type is fixed from fileName at construction.
    this.type = Constant.docType(this.fileName);
  }

  private int type;
  private HVCallBack pCounter;
  private String mfileName;
  public synchronized void analyizeDocument()
  {
    try
    {
      DebugLog.log("analyizeDocument DVW===================", "0");
      Constant.g_isExitPaintPage = false;

      // Types 14 and 15 load one chapter file: the file list and chapter outline are built only
      // once, then the file at chapterIndex is passed to hviewer.
      if (14 == this.type) {
        this.chmflag = false;
        if (this.docView.mFileList == null) {
          this.docView.mFileList = this.docView.mDoc.getPageFileList();

          ArrayList outlines = new ArrayList();
          this.docView.mDoc.loadPDFOutlineTbl(outlines);
          this.docView.chapters = this.docView.throughOutlines(outlines);

          this.docView.inflateChapters();
        }
        if (this.docView.mFileList == null) {
          DebugLog.logWarning("LoadDocumentThread EPUB mFileList", "mFileList null");
        }
        else if (this.docView.mFileList.isEmpty()) {
          DebugLog.logWarning("LoadDocumentThread EPUB mFileList", "mFileList isEmpty");
        }
        else {
          this.docView.epubFilePath = this.docView.mDoc.getFilePath();

          ((EpubDocument)this.docView.mDoc).epub.parseFile(this.docView.chapterIndex);

          String strPageFile = (String)this.docView.mFileList.get(this.docView.chapterIndex);
          this.mfileName = (this.docView.epubFilePath + strPageFile);

          File temp = new File(this.mfileName);
          // An empty or missing chapter file sets formaterror and posts 1, but for this type
          // loading still goes on.
          if (temp.length() == 0L) {
            this.docView.formaterror = true;

            Message m = new Message();
            m.what = 1;
            this.docView.mhandler.sendMessage(m);
          }
          this.hviewer.setFilename(this.mfileName);
          if (!this.docView.misDestory)
          {
            // reflowMode is set to 1 just before the check, so mzoomValue is always replaced by
            // mzoomContinue here.
            Constant.reflowMode = 1;
            if (Constant.reflowMode == 1) {
              this.docView.mzoomValue = Constant.mzoomContinue;
            }
            this.hviewer.LoadDocument(1, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, 0, false, this.chmflag, this.docView.mzoomValue);
          }

        }

      }
      else if (15 == this.type) {
        this.chmflag = true;
        if (this.docView.mFileList == null) {
          this.docView.mFileList = this.docView.mDoc.getPageFileList();

          ArrayList outlines = new ArrayList();
          this.docView.mDoc.loadPDFOutlineTbl(outlines);
          this.docView.chapters = this.docView.throughOutlines(outlines);

          this.docView.inflateChapters();
        }
        // An empty file list sets formaterror and posts 1 without loading anything.
        if (this.docView.mFileList.isEmpty()) {
          this.docView.formaterror = true;

          Message m = new Message();
          m.what = 1;
          this.docView.mhandler.sendMessage(m);
        }
        else {
          this.docView.chmFilePath = this.docView.mDoc.getFilePath();

          if (((ChmDocument)this.docView.mDoc).useMultithread) {
            ((ChmDocument)this.docView.mDoc).chm.parseFile(this.docView.chapterIndex);
          }
          String strPageFile = (String)this.docView.mFileList.get(this.docView.chapterIndex);
          // Text after '#' is dropped, so "a.htm#s2" loads "a.htm".
          String[] Files = strPageFile.split("#");
          strPageFile = Files[0];
          this.mfileName = (this.docView.chmFilePath + strPageFile);

          File temp = new File(this.mfileName);
          if (temp.length() == 0L) {
            this.docView.formaterror = true;

            Message m = new Message();
            m.what = 1;
            this.docView.mhandler.sendMessage(m);
          } else {
            this.hviewer.setFilename(this.mfileName);
            if (!this.docView.misDestory) {
              Constant.reflowMode = 1;
              if (Constant.reflowMode == 1) {
                this.docView.mzoomValue = Constant.mzoomContinue;
              }
              this.hviewer.LoadDocument(1, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, 0, false, this.chmflag, this.docView.mzoomValue);
            }

          }

        }

      }
      else if (16 == this.type) {
        // Type 16 loads with reflow and chmflag set but keeps the current mzoomValue.
        this.chmflag = true;
        Constant.reflowMode = 1;
        this.hviewer.LoadDocument(1, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, 0, false, this.chmflag, this.docView.mzoomValue);
      }
      else {
        this.chmflag = false;

        // Other types pass fixWidth and mCurrDocumentPos where the chapter types pass 1 and 0.
        this.hviewer.LoadDocument(this.fixWidth, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, this.docView.mCurrDocumentPos, false, this.chmflag, this.docView.mzoomValue);
      }
    }
    catch (HVException e)
    {
      e.printStackTrace();
      this.docView.isrunning = false;
      // Result 8 is treated as an empty text document with one page and no error message; any
      // other code posts 1.
      if (e.EBRESULT == 8) {
        this.docView.msumPageCount = 1;
        this.pCounter.range = 1;

        this.docView.misEmptyTxt = true;
      }
      else {
        Message m = new Message();
        m.what = 1;
        this.docView.mhandler.sendMessage(m);
      }
    }
  }
  @Override
  public synchronized void run() {
    this.docView.isrunning = true;
    this.docView.misDestory = false;

    // Waits in 100 ms steps until "tempfile" in the "hyfviewer" preferences is true. The default
    // is true, so a missing key never blocks.
    while (true) {
      SharedPreferences prefs = this.docView.pcontext.getSharedPreferences("hyfviewer", 0);
      boolean cleanFile = prefs.getBoolean("tempfile", true);
      DebugLog.log("load doc Clean File", String.valueOf(cleanFile));

      if (cleanFile) {
        break;
      }
      try
      {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    DebugLog.log("LoadDocumentThread", "analyizeDocument()");
    analyizeDocument();
    // Read after loading; a non-null value starts the expiry check on a separate thread.
    this.docView.expiredTD = this.hviewer.getExpiredData();
    if (this.docView.expiredTD != null) {
      new DocScreenView$LoadDocumentThread$ExpiredTipThread(this).start();
    }

    // Runs even after a failed load, so formatting is always marked finished and 107 is always
    // posted.
    this.docView.mpagePictures.infoFormatedFinish();
    this.docView.isrunning = false;
    this.docView.mhandler.sendEmptyMessage(107);
  }

  /**
   * run and safeStop lock the same object, so a call made while run is executing waits for run to
   * return. It then polls isrunning every 200 ms.
   */
  public synchronized void safeStop()
  {
    try
    {
      while (this.docView.isrunning)
        sleep(200L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
}
