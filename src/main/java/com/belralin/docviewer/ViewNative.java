/*
 * Wraps the native document engine (HVnative) around one document handle and one page handle owned
 * by each instance. A caller sets the file name, loads the document, then loads, measures and
 * renders pages through those handles. The load callback is given this object, so it can reach the
 * package-private notifySucceed, which marks the document handle live. Methods that check the
 * handle throw HVException(12) once it is marked destroyed. Text documents are sent to the
 * separate "Txt" native entry points, picked either by a ".txt" file suffix or by
 * Constant.docType.
 */
package com.belralin.docviewer;

import android.graphics.Rect;

import com.belralin.DebugLog;

public class ViewNative {
    private HVEBPAGE pageHandle;
    private HVEBDOCUMENT docHandle;
    /**
     * Static, so it is shared by all instances; SetTempPath stores it before passing the path to
     * the native layer.
     */
    public static String mcurTempPath = null;
    /**
     * Must be set through setFilename before LoadDocument, LoadPage or DestroyDocument, because
     * those call methods on it and a null name would throw a NullPointerException.
     */
    private String fileName;

    public ViewNative() {
        this.pageHandle = new HVEBPAGE();
        this.docHandle = new HVEBDOCUMENT();
    }

    public static void SetTempPath(String tempPath)
            throws HVException {
        mcurTempPath = tempPath;
        HVnative.HVebSetTempPath(tempPath);
    }

    public void setFilename(String filename) {
        this.fileName = filename;
    }

    public boolean IsOpenDocument() {
        return !this.docHandle.isEmpty();
    }

    /**
     * Returns only 0: any nonzero native error code is turned into HVException(1) rather than
     * returned.
     */
    public int LoadDocument(int i, int j, int k, HVCallBack callBack, String pwd, int i1, boolean afs, boolean useCache, int mode) throws HVException {
        // Gives the callback a reference to this object so it can call back into it while the
        // native load runs.
        callBack.setNativeClass(this);
        if (!this.docHandle.isDestroyed()) {
            // For any file type other than 16, a document still marked live is torn down first:
            // page, then document, then both raw handles are zeroed.
            if (Constant.docType(this.fileName) != 16) {
                DestroyPage();
                DestroyDocument();
                clear();
                try {
                    // Waits briefly after teardown before the handles are reused for the new load.
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // The native call takes the embedded-font flag as an int, so true becomes 1 and false
        // becomes 0.
        int embFS = afs ? 1 : 0;

        int errorcode;
        // Files of type 5 go to the text loader, which takes neither the password nor the extra
        // load options.
        if (Constant.docType(this.fileName) == 5) {
            errorcode = HVnative.HVebLoadTxtDocument(this.docHandle, this.fileName, j, k, callBack, i1);
        } else {
            errorcode = HVnative.HVebLoadDocument(this.docHandle, this.fileName, i, j, k, callBack, pwd, i1, embFS, useCache, mode, "123".getBytes());
        }
        if (errorcode != 0) {
            throw new HVException(1);
        }
        return errorcode;
    }

    void notifySucceed() {
        if (this.docHandle != null) {
            this.docHandle.setDestroyed(false);
        }
    }

    public int LoadPage(int i, int j, HVCallBack callBack)
            throws HVException {
        DebugLog.logInfo("ViewNative::LoadPage", "Page " + i + " begin");
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        // The ".txt" suffix check is case-insensitive because the name is lowercased first. For
        // other files only docType 19 passes the caller's callback through; every other type gets
        // a fresh HVCallBack.
        if (!fileName.toLowerCase().endsWith(".txt")) {
            if (Constant.docType != 4) {
                if (Constant.docType == 19) {
                    return HVnative.HVebLoadPage(this.pageHandle, this.docHandle, i, j, callBack);
                } else {
                    return HVnative.HVebLoadPage(this.pageHandle, this.docHandle, i, j, new HVCallBack());
                }
            }
            return HVnative.HVebLoadPage(this.pageHandle, this.docHandle, i, j, new HVCallBack());
        } else {
            return HVnative.HVebLoadTxtPage(this.pageHandle, this.docHandle, i, j, new HVCallBack());
        }
    }

    public HVRDIB Render(Rect rect) throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        // Android's Rect holds right and bottom edges, while HVRect takes an origin plus size; for
        // example, Rect(10, 20, 110, 70) becomes HVRect(10, 20, 100, 50).
        HVRect r = new HVRect(rect.left, rect.top, rect.width(), rect.height());
        if (Constant.docType != 5) {
            return HVnative.HVebRender(r, null);
        } else {
            return HVnative.HVebTxtRender(r, null);
        }
    }

    public int GetPageCount()
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        return HVnative.HVebGetPageCount(this.docHandle);
    }

    public int GetCurrentPageCount()
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        return HVnative.HVebGetCurrentPageCount(this.docHandle);
    }

    public void SetDocumentScale(int i)
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        HVnative.HVebSetDocumentScale(this.docHandle, i);
    }

    public int GetPageSize(HVWidth pw, HVHeight ph)
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        return HVnative.HVebGetPageSize(this.pageHandle, pw, ph);
    }

    public int GetPDFPageSize(int idx, HVWidth pw, HVHeight ph)
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        return HVnative.HVebGetPageSize(this.pageHandle, pw, ph);
    }

    public int DestroyDocument() throws HVException {
        int errorcode = 0;
        // Does nothing and returns 0 when the handle is empty or already destroyed, so repeated
        // calls are harmless.
        if ((!this.docHandle.isEmpty()) && (!this.docHandle.isDestroyed())) {
            if (!fileName.toLowerCase().endsWith(".txt")) {
                errorcode = HVnative.HVebDestroyDocument(this.docHandle);
            } else {
                errorcode = HVnative.HVebDestroyTxtDocument(this.docHandle);
            }
            // Marks the handle destroyed whatever error code the native call returned, so later
            // guarded calls throw HVException(12).
            this.docHandle.setDestroyed(true);
        }
        return errorcode;
    }

    public int DestroyPage() throws HVException {
        // A zero page handle means no page is loaded, as after clear(), so nothing is freed and 0
        // is returned.
        if (this.pageHandle.ebpage != 0) {
            if (Constant.docType != 5) {
                return HVnative.HVebDestroyPage(this.pageHandle);
            } else {
                return HVnative.HVebDestroyTxtPage(this.pageHandle);
            }
        }
        return 0;
    }

    public void SetExit()
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        if (Constant.docType != 5) {
            HVnative.HVebSetExit(this.docHandle);
        } else {
            HVnative.HVebSetTxtExit(this.docHandle);
        }
    }

    public void SetPageExit(boolean flag)
            throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        HVnative.HVebSetPageExit(flag);
    }

    public int DocumentType(String filename) throws HVException {
        return HVnative.HVebDocumentType(filename);
    }

    public boolean CheckPdfPassword(String filename, String passwd)
            throws HVException {
        return HVnative.HVebCheckPdfPassword(filename, passwd);
    }

    public boolean CheckDocPassword(String filename, String passwd)
            throws HVException {
        return HVnative.HVebCheckDocPassword(filename, passwd);
    }

    public boolean IsPdfEncrypt(String filename)
            throws HVException {
        return HVnative.HVebIsPdfEncrypt(filename);
    }

    public int LoadAttachments(HVAttachments att) throws HVException {
        return HVnative.HVebLoadAttachMents(this.docHandle, att);
    }

    public int FindText(String text, boolean matchCase, SearchTextResult tr, int start)
            throws HVException {
        return HVnative.HVebSearchText(text, matchCase, tr, start);
    }

    public void BackPDFOutline(PDFOutlineTable pdfoutlineattr) throws HVException {
        HVnative.HVebBackOutline(pdfoutlineattr, 0);
    }

    public void LoadPDFOutline(PDFOutlineTable pdfoutlineattr) throws HVException {
        HVnative.HVebLoadPDFOutline(this.docHandle, pdfoutlineattr, 0);
    }

    public void SelectPDFOutline(int pageNo, PDFOutlineTable pdfoutlineattr) throws HVException {
        HVnative.HVebSelectOutline(pageNo, pdfoutlineattr, 0);
    }

    public void SetNativeMemSize(int size) throws HVException {
        HVnative.HVebSetAppMemSize(size);
    }

    public int HVebSetFont(byte[] font, int size) throws HVException {
        int errornumber = 0;
        try {
            // HVException from the native call passes through unchanged, and any other exception
            // is wrapped as HVException(1); the next two methods follow the same pattern.
            errornumber = HVnative.HVebSetFont(this.docHandle.ebdocument, font, size, 0);
        } catch (HVException errorCode) {
            throw errorCode;
        } catch (Exception e) {
            throw new HVException(1);
        }
        return errornumber;
    }

    public int HVebGetEmbBitMap(EmbFont emfnt, int ch, int index, int bgColor) throws HVException {
        int ret = 0;
        try {
            ret = HVnative.HVebGetEmbBitMap(this.docHandle.ebdocument, emfnt, ch, index, bgColor, 0);
        } catch (HVException e) {
            throw e;
        } catch (Exception e) {
            throw new HVException(1);
        }
        return ret;

    }

    public int HVebClearFont(EmbFont emfnt) throws HVException {
        int ret = 0;
        try {
            ret = HVnative.HVebClearFont(this.docHandle.ebdocument, emfnt, 0);
        } catch (HVException e) {
            throw e;
        } catch (Exception e) {
            throw new HVException(1);
        }
        return ret;
    }

    public ExpiredTD getExpiredData() {
        return this.docHandle.mExpiredTD;
    }

    public byte[] getPDFBuff() {
        return this.docHandle.m_PDFBuf;
    }

    public void clear() {
        // Zeros only the raw native handles and does not free them, so it should follow
        // DestroyPage and DestroyDocument, as LoadDocument does.
        this.docHandle.ebdocument = 0;
        this.pageHandle.ebpage = 0;
    }

    public int HVebGetPageFromNameForOutline(String name) throws HVException {
        // The name is converted with the platform default charset before it is handed to the
        // native lookup.
        return HVnative.HVebGetPageFromNameForOutline(this.docHandle, name.getBytes());
    }

    public int getmCurrDocumentPos() throws HVException {
        return HVnative.HVebGetCurrentBeginPosition(docHandle, 0);
    }

    public boolean HVebPdfAnnotInkEdit(String strFilePath, String passwd, String strOutPdf, PDFEditAnnotInk pEdit) throws HVException {
        // A null source path is passed on as a null array, but passwd and strOutPdf must be
        // non-null or getBytes throws.
        byte[] b = strFilePath != null ? strFilePath.getBytes() : null;
        return HVnative.HVebPdfAnnotInkEdit(b, passwd.getBytes(), strOutPdf.getBytes(), pEdit);
    }

    public void sethtmlFormatedInfo(boolean areaDocument, int charsize, int linespace, int charspace, boolean wrap, int linewidth) {
        HVnative.sethtmlFormatedInfo(areaDocument, charsize, linespace, charspace, wrap, linewidth);
    }

    public String getOutlineTitleSpecPage(int pageno) throws HVException {
        return HVnative.HVebGetOutlineTitle(pageno, 0);
    }

    public int GetDocEncryptedType(String documentName) throws HVException {
        if (this.docHandle.isDestroyed()) {
            throw new HVException(12);
        }
        return HVnative.HVebGetDocEncryptedType(this.docHandle, documentName);
    }

    public int OpenEncryptedDocFile(String passwd, int flag) throws HVException {
        // Opens the file stored through setFilename rather than one passed in.
        return HVnative.HVebOpenEncryptedDocFile(this.docHandle, this.fileName, passwd, flag, null);
    }

    public int OpenSpecDocFile(int X1, int Y1, int X2, int Y2, int type) throws HVException {
        return HVnative.HVebOpenSpecDocFile(this.docHandle, this.fileName, X1, Y1, X2, Y2, type);
    }
}
