/*
 * Connects Java callers to a native document engine through JNI. Each public method converts its
 * Java arguments, mostly strings to bytes in the platform default charset, then calls a private or
 * public native method and normalizes the outcome. The class has no fields, so state is carried by
 * the document, page, slide and spreadsheet handle objects passed on every call and by the native
 * library itself. Static viewer wrappers rethrow HVException and map other exceptions to
 * HVException codes, while the instance PPT and Ex wrappers catch exceptions and return a preset
 * status. The static initializer loads the library before any native method can run.
 */
package com.belralin.docviewer;

import com.belralin.docviewer.powerpoint.PPTObject;
import com.belralin.docviewer.powerpoint.PPTReaderAndWriterHandle;
import com.belralin.docviewer.powerpoint.PPTSlide;
import com.belralin.DebugLog;
import com.belralin.excel.EPictures;
import com.belralin.excel.ExcelFmtString;
import com.belralin.excel.ExcelFormulsData;
import com.belralin.excel.ExcelOpenReader;
import com.belralin.excel.ExcelOpenWriter;
import com.belralin.excel.ExcelReaderProperty;
import com.belralin.excel.ExcelSheetHandle;
import com.belralin.excel.ExcelSheetInfo;
import com.belralin.excel.cellData;

import java.io.File;
import java.util.Vector;

public class HVnative {

	static {
		// Runs once, when the class is first initialized and before any of its native methods can
		// be called. An UnsatisfiedLinkError is only logged and printed, so initialization still
		// completes and the failure shows up later, when the first native method is invoked and
		// the JVM cannot link it.
		try {
			// Prefer the library in the app's own lib directory, else use the system search path
			String libapp_hyfviewer = "/data/data/" + Constant.mPackage + "/lib/libapp_hyfviewer.so";
			File file = new File(libapp_hyfviewer);
			if (!file.exists()) {
				// loadLibrary takes the bare name; the runtime maps it to the platform file name,
				// libapp_hyfviewer.so here, and searches the library path.
				System.loadLibrary("app_hyfviewer");
			} else {
				System.load(libapp_hyfviewer);
			}
		} catch (UnsatisfiedLinkError e) {
			DebugLog.log("HVnative====", "Can not load library");
			e.printStackTrace();
		}
	}
	/**
	 * Each native method in this class has a public wrapper; where both would otherwise share a
	 * name and parameter list, one side carries an extra argument so the two overloads do not
	 * clash.
	 */
	private static native int HVebDocumentType(byte[] temp) throws HVException;

	/**
	 * Returns the library's type code for the file unchanged. getBytes() encodes the path in the
	 * platform default charset, and a null path throws NullPointerException before the try, so it
	 * is not converted to an HVException.
	 */
	public static int HVebDocumentType(String path) throws HVException {
		int ret = 0;
		byte[] myPath = path.getBytes();
		try {
			ret = HVebDocumentType(myPath);
		} catch (HVException e) {
			// HVException is caught first so its own error code reaches the caller intact; any
			// other Exception from the native call is replaced by HVException(1). Most static
			// wrappers below repeat this two-catch pattern.
			throw e;
		} catch (Exception ex) {
			throw new HVException(1);
		}

		return ret;
	}

	private static native int HVebIsPdfEncrypt(byte[] bypath) throws HVException;

	/**
	 * Maps the native encryption check for the file at path to a boolean.
	 */
	public static boolean HVebIsPdfEncrypt(String path) throws HVException {
		boolean ret = false;
		int result = 0;
		byte[] temppath = path.getBytes();
		try {
			result = HVebIsPdfEncrypt(temppath);
			
		} catch (HVException ex) {
			throw ex;
		} catch (Exception e) {
			throw new HVException(1);
		}
		// Any nonzero status counts as true: native 0 gives false, while 1 or 2 both give true.
		ret = (result==0)?false:true;
		return ret;
	}

	private static native int HVebCheckPdfPassword(byte[] bypath,byte[] pwd) throws HVException;

	/**
	 * Encodes both path and password with the default charset before the call; a null password
	 * fails with NullPointerException at getBytes, outside the try. As with the encryption check,
	 * a nonzero native status becomes true.
	 */
	public static boolean HVebCheckPdfPassword(String path,String pwd)throws HVException{
		boolean ret = false;
		int result = 0;
		byte[] temppath = path.getBytes();
		byte[] tempPwd = pwd.getBytes();
		try {
			result = HVebCheckPdfPassword(temppath,tempPwd);
			
		} catch (HVException ex) {
			throw ex;
		} catch (Exception e) {
			throw new HVException(1);
		}
		ret = (result==0)?false:true;
		return ret;
	}
	
	private static native void HVebSetFileflag(byte[] bycontent,byte[] bypath,byte[] byExtension) throws HVException;

	/**
	 * Unlike the String wrappers, it forwards the caller's byte arrays as they are, so the caller
	 * decides how content, path and extension are encoded.
	 */
	public static void HVebSetFileFlag(byte[] content,byte[] path,byte[] Extension) throws HVException{
		try {
			HVebSetFileflag(content,path,Extension);
		} catch (HVException ex) {
			throw ex;
		} catch (Exception e) {
			throw new HVException(1);
		}
	}
	
	private static native int HVebCheckDocPassword(byte[] bypath,byte[] pwd) throws HVException;
	/**
	 * Same conversion and zero-means-false mapping as the PDF password check, but routed to a
	 * separate native entry point.
	 */
	public static boolean HVebCheckDocPassword(String path,String pwd)throws HVException{
		boolean ret = false;
		int result = 0;
		byte[] temppath = path.getBytes();
		byte[] tempPwd = pwd.getBytes();
		try {
			result = HVebCheckDocPassword(temppath,tempPwd);
		} catch (HVException ex) {
			throw ex;
		} catch (Exception e) {
			throw new HVException(1);
		}
		ret = (result==0)?false:true;
		return ret;
	}
	
	
	private static native void HVebSetDocumentFormat(HVEBDOCUMENT m_hvebdocument,float scaleRate,float minZoom,int viewMode);
	/**
	 * Has neither a try block nor a throws clause, so whatever the native call raises reaches the
	 * caller unwrapped; the float and int arguments are forwarded as given.
	 */
	public static void HVebSetDocumentformat(HVEBDOCUMENT a_hVEBDOCUMENT,float a_fScaleRate,float a_fMinZoom,int a_ViewMode) {
		HVebSetDocumentFormat(a_hVEBDOCUMENT,a_fScaleRate,a_fMinZoom,a_ViewMode);
	}
	
	private static native void HVebGetAboutContent(HVAbout about);
	/**
	 * Returns nothing itself; the caller's HVAbout is the only object handed to the native side,
	 * with no exception handling around the call.
	 */
	public static void HVebGetAbout(HVAbout about)
	{
		HVebGetAboutContent(about);
	}
	
	private static native int HVebOpenEncryptedDocFile(HVEBDOCUMENT hvebDocument,byte[] pPath,byte[] pwd,int renderMark,HVCallBack callBack) throws HVException;
	/**
	 * The -1 starting value is never returned: the native status replaces it, or an exception
	 * leaves the method first. The password goes through getBytes too, so it must not be null.
	 */
	public static int HVebOpenEncryptedDocFile(HVEBDOCUMENT a_hVEBDOCUMENT,String a_path,String a_pwd,int a_Render,HVCallBack a_CallBack) throws HVException{
		int result = -1;
		byte[] bypath = a_path.getBytes();
		byte[] pwd = a_pwd.getBytes();
		try {
			result = HVebOpenEncryptedDocFile(a_hVEBDOCUMENT, bypath, pwd, a_Render, a_CallBack);
		} catch (HVException e) {
			throw e;
		}catch (Exception e) {
			throw new HVException(1);
		}
		return result;
	}
	
	private static native int HVebOpenSpecDocFile(HVEBDOCUMENT hvebDocument,byte[] pPath,int renderMark,int mupdfMult,int curPage,int pageIndex,int xScale) throws HVException;
	/**
	 * Arguments are passed strictly by position and the names differ between the two signatures:
	 * a_iCurrentPagePos arrives as pageIndex and a_dp as xScale, so reorder both lists together if
	 * either changes.
	 */
	public static int HVebOpenSpecDocFile(HVEBDOCUMENT a_hVEBDOCUMENT,String a_Path,int a_Render,int a_MupdfMult,int a_iCurrentPage,int a_iCurrentPagePos,int a_dp) throws HVException{
		int iResult = -1;
		byte[] pPath = a_Path.getBytes();
		try {
			iResult=HVebOpenSpecDocFile(a_hVEBDOCUMENT,pPath,a_Render,a_MupdfMult,a_iCurrentPage,a_iCurrentPagePos,a_dp);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;
		
	}
	
	private static native int HVebSetDocumentScale(HVEBDOCUMENT a_hVEBDOCUMENT, int a_scale,int a_left) throws HVException;
	/**
	 * Passes 0 as a_left, and the native int status is discarded, so this wrapper reports failure
	 * only through exceptions.
	 */
	public static void HVebSetDocumentScale(HVEBDOCUMENT a_document, int a_scale) throws HVException {
		try {
			HVebSetDocumentScale(a_document, a_scale,0);
		} catch (HVException e) {
			throw e;
		} catch (Exception ex) {
			throw new HVException(1);
		}
	}
	private static native void HVebSetAppMemSize(int a_LimitSize,int a_CanCutSizePercent) throws HVException;
	/**
	 * Only the limit is chosen by the caller; the second native argument is always 0.
	 */
	public static void HVebSetAppMemSize(int a_LimitSize) throws HVException {
		try {
			HVebSetAppMemSize(a_LimitSize, 0);
		} catch (HVException e) {
			throw e;
		}catch (Exception ex) {
			throw new HVException(1);
		}
	}
	
	private static native void HVebSetTempPath(byte[] a_temppath) throws HVException;
	/**
	 * The temporary directory path is encoded with the default charset before it is handed to
	 * native code.
	 */
	public static void HVebSetTempPath(String a_path) throws HVException{
		byte[] temppath = a_path.getBytes();
		try {
			HVebSetTempPath(temppath);
		} catch (HVException e) {
			throw e;
		}catch (Exception ex) {
			throw new HVException(1);
		}
	}
	
	private static native void HVebSetExit(HVEBDOCUMENT a_hVEBDOCUMENT,int a_iCurrentPage) throws HVException;
	/**
	 * The native page argument is always 0 here.
	 */
	public static void HVebSetExit(HVEBDOCUMENT a_HVEBDOCUMENT) throws HVException{
		try {
			HVebSetExit(a_HVEBDOCUMENT,0);//设置退出
		} catch (HVException e) {
			throw e;
		}catch (Exception ex) {
			throw new HVException(1);
		}
	}
	
	private static native void HVebSetPageExit(boolean a_isExit,int b) throws HVException;
	/**
	 * Forwards the flag with a fixed second argument of 0; no document handle is involved, unlike
	 * HVebSetExit.
	 */
	public static void HVebSetPageExit(boolean a_isExit) throws HVException{
		try {
		HVebSetPageExit(a_isExit, 0);
		} catch (HVException e) {
			throw e;
		}catch (Exception ex) {
			throw new HVException(1);
		}
	}
	private static native int HVebGetPageCount(HVEBDOCUMENT hvebDocument,int count) throws HVException;
	/**
	 * Returns the native page count for the document as is; the extra count argument is always 0
	 * and -1 is only a placeholder.
	 */
	public static int HVebGetPageCount(HVEBDOCUMENT a_hVEBDOCUMENT)throws HVException{
		int result = -1;
		try {
			result = HVebGetPageCount(a_hVEBDOCUMENT,0);
		} catch (HVException e) {
			throw e;
		}catch (Exception ex) {
			throw new HVException(1);
		}
		return result;
	}
	private static native int HVebGetPageSize(HVEBPAGE hvebPage,HVWidth width,HVHeight height,int i) throws HVException;
	/**
	 * The caller's HVWidth and HVHeight objects are passed in with the page, and the native int
	 * status is returned unchanged.
	 */
	public static int HVebGetPageSize(HVEBPAGE a_HVEBPAGE,HVWidth a_HVWidth,HVHeight a_HVHeight) throws HVException{
		int result = -1;
		try {
			result= HVebGetPageSize(a_HVEBPAGE,a_HVWidth,a_HVHeight,0);
		} catch (HVException e) {
			throw e;
		}catch (Exception ex) {
			throw new HVException(1);
		}
		return result;
	}
	
	private static native boolean HVebNIPdfImageEdit(byte[] isEdit,byte[] TempPath,byte[] curTempFile,PDFEditImage a_PDFEditImage) throws HVException;
	/**
	 * Non-HVException failures become HVException(14) rather than 1, so callers can tell an
	 * image-edit failure apart. Parameter names shift across the call: a_Filepath goes to the
	 * native TempPath and a_Tempfilepath to curTempFile.
	 */
	public static boolean HVebPdfImageEdit(byte[] isEdit,byte[] a_Filepath,byte[] a_Tempfilepath,PDFEditImage a_pdfImage) throws HVException {
		boolean Result = false;
		try {
			Result=HVebNIPdfImageEdit(isEdit,a_Filepath,a_Tempfilepath,a_pdfImage);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(14);
		}
        return Result;
		
	}
	
	private static native boolean HVebNIPdfAnnotInkEdit(byte[] isEdit,byte[] TempPath,byte[] curTempFile,PDFEditAnnotInk a_PDFEditAnnotInk) throws HVException;
	/**
	 * Same shape as the image edit, but unexpected exceptions map to HVException(15).
	 */
	public static boolean HVebPdfAnnotInkEdit(byte[] isEdit,byte[] a_Filepath,byte[] a_Tempfilepath,PDFEditAnnotInk a_pdfAnnotInk) throws HVException{
		boolean Result =false;
		try {
		Result=HVebNIPdfAnnotInkEdit(isEdit,a_Filepath,a_Tempfilepath,a_pdfAnnotInk);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(15);
		}
		
		return Result;
	}
	
	private static native boolean HVebNIPdfAnnotPolygonEdit(byte[] isEdit,byte[] TempPath,byte[] curTempFile,PDFEditAnnotPolygon a_PDFEdtAnnotPolygon) throws HVException;
	/**
	 * Also maps unexpected exceptions to 15, the same code as the ink edit, so the code alone does
	 * not say which of the two failed.
	 */
	public static boolean HVebPdfAnnotPolygonEdit(byte[] isEdit,byte[] a_Filepath,byte[] a_Tempfilepath,PDFEditAnnotPolygon a_pdfAnnotPolygon) throws HVException{
		boolean Result =false;
		try {
			Result=HVebNIPdfAnnotPolygonEdit(isEdit,a_Filepath,a_Tempfilepath,a_pdfAnnotPolygon);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(15);
		}
		return Result;
	}
	
	private static native int HVebSearchText(char[] searchText,boolean direction,SearchTextResult textResult,int searchType) throws HVException;
	/**
	 * The search text is passed as a char array from toCharArray, so it keeps Java's UTF-16 units
	 * with no charset encoding, unlike the byte-array path wrappers.
	 */
	public static int HVebSearchText(String a_searchString,boolean a_Direction,SearchTextResult a_textResult,int a_searchType) throws HVException{
		int result = -1;
		char[] searchString = a_searchString.toCharArray();
		try {
			result=HVebSearchText(searchString,a_Direction,a_textResult,a_searchType);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return result;
		
	}
	
	private static native int HVebGetCurrentPageCount(HVEBDOCUMENT a_hvebdocument,int a_mainpage) throws HVException;
	/**
	 * Passes 0 as the main page argument; here the placeholder starts at 0 instead of -1.
	 */
	public static int HVebGetCurrentPageCount(HVEBDOCUMENT a_HVEBDOCUMENT) throws HVException
	{
		int iPageCount = 0;
		try {
			iPageCount = HVebGetCurrentPageCount(a_HVEBDOCUMENT,0);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iPageCount;
	}
	
	private static native int HVebGetCurrentBeginPosition(HVEBDOCUMENT a_hvebdocument) throws HVException;
	/**
	 * The mainpage parameter gives this public method a parameter list distinct from the
	 * one-argument native method of the same name; only the document handle reaches native code.
	 */
	public static int HVebGetCurrentBeginPosition(HVEBDOCUMENT a_HVEBDOCUMENT,int mainpage) throws HVException
	{
		int posStart = 0;
		try {
			posStart = HVebGetCurrentBeginPosition(a_HVEBDOCUMENT);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
			 }
		return posStart;	
	}
	
	private static native int HVebGetCurrentEndPosition(HVEBDOCUMENT a_hvebdocument) throws HVException;
	/**
	 * Mirrors HVebGetCurrentBeginPosition, with the int parameter serving the same
	 * overload-separating purpose.
	 */
	public static int HVebGetCurrentEndPosition(HVEBDOCUMENT a_HVEBDOCUMENT,int mainpage) throws HVException
	{
		int posEnd = 0;
		try{
			posEnd = HVebGetCurrentEndPosition(a_HVEBDOCUMENT);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
			 }
		return posEnd;
			
	}
	private static native int HVebLoadAttachMent(HVEBDOCUMENT a_hVebDocument,HVAttachments hvAttachments) throws HVException;
	/**
	 * Forwards the attachments container with the document and returns the native status; the
	 * initial 1 is only a placeholder.
	 */
	public static int HVebLoadAttachMents(HVEBDOCUMENT a_hVEBDOCUMENT,HVAttachments a_hvattachments) throws HVException
	{
		int iResult = 1;
		try {
			iResult = HVebLoadAttachMent(a_hVEBDOCUMENT,a_hvattachments);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;
	}
	
	private static native int HVebLoadDocument(HVEBDOCUMENT a_hvebdocument,byte[] a_docFile,int a_fileLen,int a_battchmode,int a_limitedFactor,HVCallBack a_callback,byte[] a_password,int a_scaleRate,int a_viewMode,boolean a_bookReadMode,int m_system,byte[] tempPath);
	/**
	 * The document path must be non-null, but a null password is allowed and reaches native code
	 * as null. a_TempFilePath is already bytes and is forwarded untouched.
	 */
	public static int HVebLoadDocument(HVEBDOCUMENT a_hvebdocument,String a_docFile,int a_fileLen,int a_battchmode,int a_limitedFactor,HVCallBack a_callback,String a_password,int a_scaleRate,int a_viewMode,boolean a_bookReadMode,int a_iSystem,byte[] a_TempFilePath) throws HVException
	{
		byte[]docFile=a_docFile.getBytes();
		byte[]password=null;
		int iResult = 1;
		if(a_password!=null)
			password=a_password.getBytes();
		try {
			iResult = HVebLoadDocument(a_hvebdocument, docFile, a_fileLen, a_battchmode, a_limitedFactor,a_callback, password,a_scaleRate,a_viewMode,
					a_bookReadMode,a_iSystem,a_TempFilePath);
			// Success is only status 0: a native return of 3, say, throws HVException(1) inside
			// the try, which the first catch rethrows, so a normal return from this method always
			// yields 0.
			if(iResult != 0)
				throw new HVException(1);
		} catch (HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;
	}
	private static native int HVebLoadPage(HVEBPAGE hVEBPAGE, HVEBDOCUMENT a_documentHandle, int a_pageIndex, int a_backgroundColor, HVCallBack a_callback, int m_system);
	/**
	 * Same zero-or-throw contract as HVebLoadDocument; the system argument is fixed at 0 here,
	 * while HVebLoadDocument lets the caller pick it.
	 */
	public static int HVebLoadPage(HVEBPAGE a_HVebPage,HVEBDOCUMENT a_HVebDocument,int a_PageIndex,int a_ViewColor,HVCallBack a_CallBack) throws HVException
	{
		int iResult = 1;
		try {
			iResult = HVebLoadPage(a_HVebPage, a_HVebDocument, a_PageIndex,a_ViewColor,a_CallBack,0);
			if(iResult != 0)
				throw new HVException(1);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;
	}
	
	private static native HVRDIB HVebRender(HVRect a_rect,HVCallBack a_Callback,int a_RotateDegree) throws HVException;
	/**
	 * Returns the HVRDIB that the native render call gives back for the rectangle, with the
	 * rotation argument always 0.
	 */
	public static HVRDIB HVebRender(HVRect a_rect,HVCallBack a_Callback) throws HVException{
		HVRDIB result = null;
		try {
			result = HVebRender(a_rect, a_Callback,0);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return result;
	}
	
	private static native int HVebBackOutline(PDFOutlineTable a_OutlineTable) throws HVException;
	/**
	 * pTable only separates this overload from the one-argument native method; the outline table
	 * alone is passed down and the native status comes back unchanged.
	 */
	public static int HVebBackOutline(PDFOutlineTable a_OutlineTable,int pTable) throws HVException{
		int iResult =-1;
		try {
			iResult = HVebBackOutline(a_OutlineTable);
		} catch (HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;
	}
	
	private static native int HVebDestroyDocument(HVEBDOCUMENT a_doc,int docHandle) throws HVException;
	/**
	 * The native docHandle argument is always 0; the status is returned as given.
	 */
	public static int HVebDestroyDocument(HVEBDOCUMENT a_doc) throws HVException{
		int iResult =-1;
		try {
			iResult = HVebDestroyDocument(a_doc,0);
		} catch (HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;
	}
	
	private static native int HVebLoadTxtDocument(HVEBDOCUMENT a_hvebdocument,byte[] docFile,
			   int batchMode,int limitFactor,int fontSize,int charSpace, int lineSpace,
			   int marginL,int marginR,int marginT,int marginB,HVCallBack callback,int useNative,int bitmapFont);
	/**
	 * Only the path, batch mode, limit factor, callback and useNative come from the caller; every
	 * layout value is read from Constant at call time, so later changes to those fields are not
	 * sent through this call for a document already loaded.
	 */
	static public int HVebLoadTxtDocument(HVEBDOCUMENT a_HvebDoc, String a_FilePath, int a_BattCHaMode, int a_LimitFactor,
			HVCallBack a_CallBack,int useNative) throws HVException{
		int iResult = -1;
		byte[] docfile = a_FilePath.getBytes();
		try {
			// fontSize is cast to int twice: once as the font size and once added to the top
			// margin. With TxtMarginT 10 and fontSize 16.8, native gets 16 and a top margin of 26;
			// bBitmapFont is sent as 1 or 0.
			iResult = HVebLoadTxtDocument(a_HvebDoc, docfile, a_BattCHaMode, a_LimitFactor,(int)Constant.fontSize

					,Constant.TxtCharSpace,
					 Constant.TxtLineSpace,
					 Constant.TxtMarginL,
					 Constant.TxtMarginR,
					 Constant.TxtMarginT+ (int)Constant.fontSize,
					 Constant.TxtMarginB,
					 a_CallBack,useNative,Constant.bBitmapFont?1:0);
			// Status 8000 is checked before the generic nonzero test so it maps to HVException(8);
			// any other nonzero value becomes HVException(1), and 0 is returned on success.
			if(iResult==8000){
				throw new HVException(8);
			}
			if(iResult != 0)
				throw new HVException(1);
		}  catch (HVException ex) {
			throw ex;
		} catch(Exception e) {
			throw new HVException(1);
		}
		return iResult;
	}
	
	private static native int HVebLoadTxtPage(HVEBPAGE vebPage,HVEBDOCUMENT txtDocument, int pageNum, int backgroundColer,HVCallBack callBack,int useNative);
	/**
	 * Zero-or-throw like the other page loaders; useNative is fixed at 0 here even though
	 * HVebLoadTxtDocument takes it from the caller.
	 */
	public static int HVebLoadTxtPage(HVEBPAGE vebPage,HVEBDOCUMENT txtDocument, int pageNum, int backgroundColer,HVCallBack callBack) throws HVException{
		int result = -1;
		try {
			result = HVebLoadTxtPage(vebPage, txtDocument, pageNum, backgroundColer, callBack,0);
			if(result != 0)
				throw new HVException(1);
		} catch(HVException e) {
			throw e;
		}catch (Exception e) {
			throw new HVException(1);
		}
		return result;
	}
	
	private static native HVRDIB HVebTxtRender(HVRect rect,HVCallBack callBack,int rotatedegree) throws HVException;
	/**
	 * Text-document counterpart of HVebRender, also passing rotation 0.
	 */
	public static HVRDIB HVebTxtRender(HVRect rect,HVCallBack callBack) throws HVException{
		HVRDIB result = null;
		try {
			result = HVebTxtRender(rect, callBack,0);
		} catch (HVException e) {
			throw e;
		} catch (Exception ex) {
			throw new HVException(1);
		}
		return result;
	} 
	
	private static native int HVebDestroyTxtPage(HVEBPAGE hvebPage,int pageNum) throws HVException;
	/**
	 * Sends 0 as the page number, so only the page handle identifies what is released.
	 */
	public static int HVebDestroyTxtPage(HVEBPAGE a_HvebPage) throws HVException{
		int result = -1;
		try {
			result = HVebDestroyTxtPage(a_HvebPage,0);
		} catch(HVException e) {
			throw e;
		} catch (Exception ex) {
			throw new HVException(1);
		}
		return result;
	} 
	
	private static native int HVebDestroyTxtDocument(HVEBDOCUMENT a_hvebDocument, int docHandle) throws HVException;
	/**
	 * Text-document counterpart of HVebDestroyDocument, with the extra handle argument fixed at 0.
	 */
	public static int HVebDestroyTxtDocument(HVEBDOCUMENT a_hvebDocument) throws HVException{
		int result = -1;
		try {
			result = HVebDestroyTxtDocument(a_hvebDocument,0);
		} catch(HVException e) {
			throw e;
		} catch (Exception ex) {
			throw new HVException(1);
		}
		return result;
	} 
	
	private static native int HVebDestroyPage(HVEBPAGE a_HvebPage,int iPageIndex) throws HVException;
    /**
     * Passes 0 as the page index and returns the native status as given.
     */
    static public int HVebDestroyPage(HVEBPAGE a_HvebPage) throws HVException{
       int iResult = -1;
       try {
      	  iResult = HVebDestroyPage(a_HvebPage,0);
       } catch(HVException e) {
    	   throw e;
       } catch (Exception ex) {
    	   throw new HVException(1);
       }
       
       return iResult;
    }
    
    private static native void HVebSetTxtExit(HVEBDOCUMENT a_hvebdocument,int isExit) throws HVException;
    /**
     * Always sends 0 as isExit; the native call returns void, so only exceptions report failure.
     */
    public static void HVebSetTxtExit(HVEBDOCUMENT a_HvebDocument)  throws HVException{
    	try {
    	HVebSetTxtExit(a_HvebDocument,0);
    	}catch(HVException e) {
    		throw e;
    	}catch (Exception ex) {
    		throw new HVException(1);
    	}
    	
    }
    
    private static native String HVebGetOutlineTitle(int a_Count) throws HVException;
    /**
     * a_CurrentIndex is forwarded as the native a_Count argument; a_CurrentPage keeps this
     * overload distinct from the one-int native method of the same name.
     */
    public static String HVebGetOutlineTitle(int a_CurrentIndex,int a_CurrentPage) throws HVException{
    	String ret =null;
    	try{
    	ret = HVebGetOutlineTitle(a_CurrentIndex);
    	}catch(HVException e) {
    		throw e;
    	}catch (Exception ex) {
    		throw new HVException(1);
    	}
    	return ret;
    }
    
    private static native int HVebGetDocEncryptedType(HVEBDOCUMENT a_doc,byte[] pPwd) throws HVException;
    
    /**
     * The password is encoded before the try, so a null password raises NullPointerException
     * rather than HVException.
     */
    public static int HVebGetDocEncryptedType( HVEBDOCUMENT a_doc, String a_Password)throws HVException{
    	int result = -1;
    	byte[] pPwd = a_Password.getBytes();
    	try {
    		result=HVebGetDocEncryptedType(a_doc,pPwd);
    	}catch(HVException e) {
    		throw e;
    	}catch (Exception ex) {
    		throw new HVException(1);
    	}
    	return result;
    }
    
    private static native String HVebGetSheetName(HVEBDOCUMENT a_doc,int nSheetIndex);
    /**
     * A single catch turns every Exception from the native call into HVException(1); the native
     * String is returned as is.
     */
    public static String HVebGetExcelSheetName( HVEBDOCUMENT a_doc,int nSheetIndex)throws HVException{
    	String result =null;
    	try {
    		result =HVebGetSheetName(a_doc,nSheetIndex);
    	}catch(Exception e) {
    		throw new HVException(1);
    	}
    	return result;
    }
    
    private static native int HVebGetPptPageCount(HVEBDOCUMENT a_doc);
    /**
     * Same single-catch mapping as the sheet-name wrapper; -1 is only a placeholder.
     */
    public static int HVebGetpptPageCount( HVEBDOCUMENT a_doc)throws HVException{
    	int nPageCount = -1;
    	try {
    		nPageCount = HVebGetPptPageCount(a_doc);
    	}catch (Exception e) {
    		throw new HVException(1);
		}
    	return nPageCount;
    }
    
    private static native int ExCalculateFomuls(ExcelFormulsData formula,cellData cellDt,char[] celldata,int len,int column);
    
    /**
     * Declares no exceptions: an Exception from native is caught and -1 is returned, so -1 covers
     * the failure path as well as any -1 the native call itself returns.
     */
    public static int ExcelCalculateFomuls(ExcelFormulsData formula,cellData cellDt,char[] celldata,int len,int column){
    	int result = -1;
    	try {
    		result = ExCalculateFomuls(formula,cellDt,celldata,len,column);
    	}catch(Exception e) {
    		
    	}
    	return result;
    }
    
    private static native int HVebLoadPDFOutline(HVEBDOCUMENT a_doc,PDFOutlineTable a_Table) throws HVException;
    
    /**
     * a_Render distinguishes this overload from the two-argument native method; the native status
     * is returned as is.
     */
    public static int HVebLoadPDFOutline(HVEBDOCUMENT a_HVEBDOCUMENT, PDFOutlineTable a_Table, int a_Render) throws HVException
	{
		int iResult = 1;
		try {
			iResult = HVebLoadPDFOutline(a_HVEBDOCUMENT,a_Table);
		} catch(HVException e) {
			throw e;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return iResult;

	}
    
    private static native int HVebGetPageFromName(HVEBDOCUMENT a_doc,byte[] a_DestName) throws HVException;
    
    /**
     * The destination name bytes are forwarded without any encoding step, so their encoding is the
     * caller's choice.
     */
    public static int HVebGetPageFromNameForOutline(HVEBDOCUMENT a_doc, byte[] a_DestName)throws HVException
   {
      int iResult = -1;
      try {
          iResult = HVebGetPageFromName(a_doc,a_DestName);      	
      } catch(HVException e) {
    	  throw e;
      } catch(Exception ex) {
    	  throw new HVException(1);
      }
      return iResult;
   }
    
    private static native int HVebSelectOutline(int a_Condition,PDFOutlineTable pTable) throws HVException;
    
    /**
     * b only separates this overload from the native one; a_Condition and the table are passed
     * down unchanged.
     */
    public static int HVebSelectOutline(int a_Condition,PDFOutlineTable pTable,int b) throws HVException
   {
      int iResult = -1;
      try {
          iResult = HVebSelectOutline(a_Condition,pTable);
      } catch(HVException e) {
    	  throw e;
      } catch(Exception ex) {
			throw new HVException(1);
		}
      return iResult;
   }

	private static native int HVebSetFont(int mupdfDoc, byte[] dir, int index) throws HVException;

	/**
	 * Takes a raw int document handle instead of an HVEBDOCUMENT; nouse exists so this signature
	 * differs from the private native method, which has the same name and first three parameters.
	 */
	public static int HVebSetFont(int mupdfDoc, byte[] dir, int index,int nouse) throws HVException
	{
		int ret = -1;
		try {
			ret = HVebSetFont(mupdfDoc, dir, index);
		} catch (HVException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return ret;
	}

	private static native int HVebClearFont(int mupdfDoc, EmbFont dest) throws HVException;

	/**
	 * Same nouse pattern; the EmbFont object is handed to native code with the int handle.
	 */
	public static int HVebClearFont(int mupdfDoc, EmbFont dest, int nouse) throws HVException
	{
		int ret = -1;
		try {
			ret = HVebClearFont(mupdfDoc, dest);
		} catch (HVException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return ret;
	}

	private static native int HVebGetEmbGlyph(int mupdfDoc, EmbFont dest, int glyph,
			int size, int edingliu, float hpaded) throws HVException;

	/**
	 * The six real arguments are forwarded in order and the trailing nouse is the overload
	 * separator.
	 */
	public static int HVebGetEmbGlyph(int mupdfDoc, EmbFont dest, int glyph,
			int size, int edingliu, float hpaded, int nouse)throws HVException {
		int ret = -1;
		try {
			ret = HVebGetEmbGlyph(mupdfDoc, dest, glyph, size, edingliu, hpaded);
		} catch (HVException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return ret;
	}

	private native static int HVebGetEmbBitMap(int mupdfDoc, EmbFont dest, int size,
			int w, int h) throws HVException;

	/**
	 * Forwards size, w and h with the EmbFont; nouse only separates the overload.
	 */
	public static int HVebGetEmbBitMap(int mupdfDoc, EmbFont dest, int size,
			int w, int h,int nouse) throws HVException{
		int ret = -1;
		try {
			ret = HVebGetEmbBitMap(mupdfDoc, dest, size, w, h);
		} catch (HVException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return ret;
	}

	private static native float HVebGetEmbGlyphWidth(int mupdfDoc, int glyph,
			int size, float hpaded) throws HVException;

	/**
	 * Returns the native float width; 0.0f is a placeholder that a normal return always replaces.
	 */
	public static float HVebGetEmbGlyphWidth(int mupdfDoc, int glyph, int size,
			float hpaded, int nouse) throws HVException{
		float ret = 0.0f;
		try {
			ret = HVebGetEmbGlyphWidth(mupdfDoc, glyph, size, hpaded);
		} catch (HVException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return ret;
	}

	private static native int HVebGetFontBase(int mupdfDoc, float size,
			float [] size2) throws HVException;

	/**
	 * size2 is the caller's array, passed by reference to native code; nouse separates the
	 * overload.
	 */
	public static int HVebGetFontBase(int mupdfDoc,float size,float[]size2,int nouse) throws HVException{
		int ret = -1;
		try {
			ret = HVebGetFontBase(mupdfDoc, size,size2);
		} catch (HVException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new HVException(1);
		}
		return ret;
	}

	private native static int PPTReader_Open(PPTReaderAndWriterHandle handle, byte[] byPath, byte[] bypassword);
	/**
	 * Instance method, unlike the viewer wrappers, so callers need an HVnative object. A caught
	 * Exception leaves result at 1, so a return of 1 covers both a native status of 1 and a thrown
	 * exception; UnsatisfiedLinkError is an Error, not an Exception, and still propagates.
	 */
	public int PowerPointReader_Open(PPTReaderAndWriterHandle handle, byte[] byPath, byte[] bypassword) {
		int result = 1;
		try {
			result = PPTReader_Open(handle, byPath, bypassword);
		} catch (Exception e) {
		}
		
		return result;
	}
	
	private native static int PPTReader_Close(PPTReaderAndWriterHandle handle);
	/**
	 * Same catch-and-return-1 pattern as the open call.
	 */
	public int PowerPointReader_Close(PPTReaderAndWriterHandle handle) {
		int result = 1;
		try {
			result = PPTReader_Close(handle);
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static int PPTReader_GetSlideNumber(PPTReaderAndWriterHandle handle, int index);
	/**
	 * Falls back to 0 if the native call throws.
	 */
	public int PowerPointReader_GetSlideNumber(PPTReaderAndWriterHandle handle, int index) {
		int result = 0;
		try {
			result = PPTReader_GetSlideNumber(handle, index);
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static int PPTReader_GetFontNames(PPTReaderAndWriterHandle handle);
	/**
	 * Always returns 0: the native int status is not kept and exceptions are caught.
	 */
	public int PowerPointReader_GetFontNames(PPTReaderAndWriterHandle handle) {
		try {
			PPTReader_GetFontNames(handle);
		} catch (Exception e) {
		}
		
		return 0;
	}
	
	private native static int PPTReader_BeginSlide(PPTReaderAndWriterHandle handle, PPTSlide pSlide, int nMasterWidth, int nMasterHeight); 
	/**
	 * Passes the slide object and master dimensions to the native begin call; 1 is returned if it
	 * throws.
	 */
	public int PowerPointReader_BeginSlide(PPTReaderAndWriterHandle handle, PPTSlide pSlide, int nMasterWidth, int nMasterHeight) {
		int result = 1;
		try {
			result = PPTReader_BeginSlide(handle, pSlide, nMasterWidth, nMasterHeight);
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static boolean PPTReader_ReadElement(PPTReaderAndWriterHandle handle, PPTSlide pSlide, int handleID);
	/**
	 * false stands both for a native false and for a caught exception.
	 */
	public boolean PowerPointReader_ReadElement(PPTReaderAndWriterHandle handle, PPTSlide pSlide, int handleID) {
		boolean result = false;
		try {
			result = PPTReader_ReadElement(handle, pSlide, handleID);
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static int PPTReader_EndSlide(PPTReaderAndWriterHandle handle, int nMasterWidth, int nMasterHeight); 
	/**
	 * Takes the same master width and height arguments as the begin call; 1 on exception.
	 */
	public int PowerPointReader_EndSlide(PPTReaderAndWriterHandle handle, int nMasterWidth, int nMasterHeight) {
		int result = 1;
		try {
			result = PPTReader_EndSlide(handle, nMasterWidth, nMasterHeight);
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static int PPTWriter_Open(PPTReaderAndWriterHandle handle, byte[] byPath);
	/**
	 * Writer counterpart of the reader open, without a password argument; 1 on exception.
	 */
	public int PowerPointWriter_Open(PPTReaderAndWriterHandle handle, byte[] byPath) {
		int result = 1;
		try {
			result = PPTWriter_Open(handle, byPath); 
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static int PPTWriter_WriteFontNames(PPTReaderAndWriterHandle handle, Vector fontfileList);
	/**
	 * The raw Vector goes to native code as is, so the compiler checks nothing about its elements;
	 * 1 on exception.
	 */
	public int PowerPointWriter_WriteFontNames(PPTReaderAndWriterHandle handle, Vector fontfileList) {
		int result = 1;
		try {
			result = PPTWriter_WriteFontNames(handle, fontfileList); 
		} catch (Exception e) {
		}
		return result;
	}
	
	private native static int PPTWriter_BeginSlide(PPTReaderAndWriterHandle handle, PPTSlide pSlide, int nMasterWidth, int nMasterHeight); 
	/**
	 * Writer begin-slide call with the same parameters as the reader's; 1 on exception.
	 */
	public int PowerPointWriter_BeginSlide(PPTReaderAndWriterHandle handle, PPTSlide pSlide, int nMasterWidth, int nMasterHeight) {
		int result = 1;
		try {
			result = PPTWriter_BeginSlide(handle, pSlide, nMasterWidth, nMasterHeight);
		} catch (Exception e) {
		}
		return result;
		
	}
	
	private native static boolean PPTWriter_WriteElement(PPTReaderAndWriterHandle handle, PPTSlide pSlide, PPTObject pObject, int handleID);
	/**
	 * Returns false both when native returns false and when it throws.
	 */
	public boolean PowerPointWriter_WriteElement(PPTReaderAndWriterHandle handle, PPTSlide pSlide, PPTObject pObject, int handleID) {
		boolean result = false;
		try {
			result = PPTWriter_WriteElement(handle, pSlide, pObject, handleID);
		} catch (Exception e) {
		}
		return result;
		
	}
	
	private native static int PPTWriter_EndSlide(PPTReaderAndWriterHandle handle, int nMasterWidth, int nMasterHeight); 
	/**
	 * 1 on exception, as with the other writer calls.
	 */
	public int PowerPointWriter_EndSlide(PPTReaderAndWriterHandle handle, int nMasterWidth, int nMasterHeight) {
		int result = 1;
		try {
			result = PPTWriter_EndSlide(handle, nMasterWidth, nMasterHeight);
		} catch (Exception e) {
		}
		return result;
		
	}
	
	private native static int PPTWriter_Save(PPTReaderAndWriterHandle handle); 
	/**
	 * Returns the native save status, or 1 if the call throws.
	 */
	public int PowerPointWriter_Save(PPTReaderAndWriterHandle handle) {
		int result = 1;
		try {
			result = PPTWriter_Save(handle);
		} catch (Exception e) {
		}
		return result;
	}

	private native static int PPTWriter_Close(PPTReaderAndWriterHandle handle); 
	/**
	 * Returns the native close status, or 1 if the call throws.
	 */
	public int PowerPointWriter_Close(PPTReaderAndWriterHandle handle) {
		int result = 1;
		try {
			result = PPTWriter_Close(handle);
		} catch (Exception e) {
		}
		return result;
	}
	
	private static native int ExReaderOpen(ExcelOpenReader excelReader,byte[] path);
	/**
	 * The path arrives already as bytes, so encoding is the caller's job; 1 on exception.
	 */
	public  int ExcelReaderOpen(ExcelOpenReader excelReader,byte[] path){
		int result= 1;
		try {
			result = ExReaderOpen(excelReader, path);
		} catch(Exception ex) {
		}
		return result;
	}
	
	private static native int ExReaderClose(ExcelOpenReader excelReader);
	/**
	 * Returns the native close status, or 1 if the call throws.
	 */
	public int ExcelReaderClose(ExcelOpenReader excelReader){
		int result= 1;
		try {
			result = ExReaderClose(excelReader);
		} catch (Exception e) {
		}	
		return result;
	}
	
	//得到Sheet信息
	private static native int ExReaderGetSheetInfo(ExcelOpenReader excelReader,ExcelSheetInfo sheetInfo);
	/**
	 * Native status is returned; a caught exception leaves 1.
	 */
	public  int ExcelReaderGetSheetInfo(ExcelOpenReader excelReader,ExcelSheetInfo sheetInfo){
		int result = 1;
		try {
			result = ExReaderGetSheetInfo(excelReader, sheetInfo);
		} catch (Exception e) {
		}
		return result;
	}
	
	//得到Sheet的句柄
    private static native int ExReaderOpenSheet(ExcelOpenReader excelReader,ExcelSheetHandle sheetHandle,int index);
	/**
	 * index selects the sheet passed to native code; 1 on exception.
	 */
	public int ExcelReaderOpenSheet(ExcelOpenReader excelReader,ExcelSheetHandle sheetHandle,int index){
		
		int result = 1;
		try {
			result = ExReaderOpenSheet(excelReader, sheetHandle, index);
		} catch (Exception e) {
		}
		return result;
	}
	//关闭Sheet的读取
	private static native int ExCloseSheetRead(ExcelSheetHandle sheetHandle);
	/**
	 * Unlike the open calls, the fallback here is -1.
	 */
	public int ExcelCloseSheetRead(ExcelSheetHandle sheetHandle){
		
		int result = -1;
		try {
			result = ExCloseSheetRead(sheetHandle);
		} catch (Exception e) {
			
		}
		return result;
	}
	
	private static native int ExCloseSheetWrite(ExcelSheetHandle sheetHandle);
	/**
	 * Write-side close with the same -1 fallback.
	 */
	public int ExcelCloseSheetWrite(ExcelSheetHandle sheetHandle){
		
		int result = -1;
		try {
			result = ExCloseSheetWrite(sheetHandle);
		} catch (Exception e) {
			
		}
		return result;
	}
	
	private static native int ExReaderSheetCellData(ExcelSheetHandle excelSheet,cellData celldt,int[] data);
	/**
	 * data is the caller's int array, passed by reference with the cell object; -1 on exception.
	 */
	public int ExcelReaderSheetCellData(ExcelSheetHandle excelSheet,cellData celldt,int[] data){
		
		int result = -1;
		try {
			result = ExReaderSheetCellData(excelSheet, celldt, data);
		} catch (Exception e) {
		}
		return result;
	}
	
	//写器
	private static native int ExWriterOpen(ExcelOpenWriter excelWriter,byte[] path);
	/**
	 * Ignores the native int: returns 0 whenever the call completes and 1 only if it throws, so a
	 * native status of 5 would still yield 0.
	 */
	public int ExcelWriterOpen(ExcelOpenWriter excelWriter,byte[] path){
		
		int result = 1;
		try {
			ExWriterOpen(excelWriter, path);
			result = 0;
		} catch(Exception ex) {
		}
		return result;
	}
	private static native int ExWriterClose(ExcelOpenWriter excelWriter);
	/**
	 * Same completion-based result as ExcelWriterOpen.
	 */
	public int ExcelWriterClose(ExcelOpenWriter excelWriter){
		int result = 1;
		try {
			ExWriterClose(excelWriter);
			result = 0;
		} catch (Exception e) {
		}	
		return result;
	}
	
	private static native int ExWriterSheetInfo(ExcelOpenWriter excelWrite,ExcelSheetInfo sheetInfo);
	/**
	 * Returns the native status, or 1 if the call throws.
	 */
	public int ExcelWriterSheetInfo(ExcelOpenWriter excelWrite,ExcelSheetInfo sheetInfo){
		int result = 1;
		try {
			result = ExWriterSheetInfo(excelWrite, sheetInfo);
		} catch (Exception e) {
		}
		return result;
	}
	
	 private static native int ExWriteOpenSheet(ExcelOpenWriter orgExcelReader,ExcelSheetHandle sheetHandle,int position);
	 /**
	  * position is forwarded unchanged with the sheet handle; 1 on exception.
	  */
	 public int ExcelWriteOpenSheet(ExcelOpenWriter orgExcelReader,ExcelSheetHandle sheetHandle,int position){
		 
		 int result = 1;
		 try {
			 result = ExWriteOpenSheet(orgExcelReader, sheetHandle, position);
		} catch (Exception e) {
		}
		 return result;
	 }
	 
	  private static native int ExWriterSheetCellData(ExcelSheetHandle excelCelldata,cellData celldt,int row,int column);
	  /**
	   * row and column are forwarded with the cell; -1 on exception.
	   */
	  public int ExcelWriterSheetCellData(ExcelSheetHandle excelCelldata,cellData celldt,int row,int column){
		  
		  int result = -1;
		  try {
			  result = ExWriterSheetCellData(excelCelldata, celldt, row, column);
		} catch (Exception e) {
		}
		  return result;
	  }
	  //设置列宽
	  
	  private static native int ExWriteSheetcolumnWidth(ExcelSheetHandle excelCelldata,int column,int width);
	  /**
	   * Returns nothing; the native status is discarded and any Exception is caught.
	   */
	  public void ExcelWriteSheetcolumnWidth(ExcelSheetHandle excelCelldata,int column,int width){
				 
		  try {
			  ExWriteSheetcolumnWidth(excelCelldata, column, width);
		} catch (Exception e) {
		}
		
	  }
	  //设置行高
		private static native int ExWriteSheetrowHigh(ExcelSheetHandle excelCelldata,int row,int width);
		/**
		 * Forwards row and width to the native call; like the column setter it returns nothing and
		 * any Exception is caught.
		 */
		public void ExcelWriteSheetrowHigh(ExcelSheetHandle excelCelldata,int row,int width){
				 
			try {
				ExWriteSheetrowHigh(excelCelldata, row, width);
			} catch (Exception e) {
			}	
		}
	  
	  private static native int ExWritePutProperty(ExcelOpenWriter orgExcelReader,ExcelReaderProperty property);
	  /**
	   * Returns the native status, or 1 if the call throws.
	   */
	  public int ExcelWritePutProperty(ExcelOpenWriter orgExcelReader,ExcelReaderProperty property){
		
		  int result = 1;
		  try {
			  result = ExWritePutProperty(orgExcelReader, property);
		} catch (Exception e) {
		}
		  return result;
	  }
	  
	  private static native void ExwriterSheetDefaultColumnWidth(ExcelSheetHandle excelCelldata,int width);
	  /**
	   * Void wrapper; an Exception from native is caught with no effect.
	   */
	  public void ExcelwriterSheetDefaultColumnWidth(ExcelSheetHandle excelCelldata,int width){
		  
		  try {
			  ExwriterSheetDefaultColumnWidth(excelCelldata, width);
		} catch (Exception e) {
		}
		  
	  }
	  
	  private static native void ExWriterSheetDefaultRowHigh(ExcelSheetHandle excelCelldata,int width);
	   /**
	    * Void wrapper with the same catch-with-no-effect handling as the default column setter.
	    */
	   public void ExcelWriterSheetDefaultRowHigh(ExcelSheetHandle excelCelldata,int width){
		 
		    try {
		    	ExWriterSheetDefaultRowHigh(excelCelldata, width);
			} catch (Exception e) {
			}
	   }
	   
	   private static native int ExReaderSheetcolumnWidth(ExcelSheetHandle excelCelldata,int[] data);
	   /**
	    * data is passed by reference; -1 on exception.
	    */
	   public int ExcelReaderSheetcolumnWidth(ExcelSheetHandle excelCelldata,int[] data){
		   
		   int result = -1;
		   try {
			result = ExReaderSheetcolumnWidth(excelCelldata, data);
		} catch (Exception e) {
		}
		   
		   return result;
	   }
	   
	   private static native int ExReaderSheetRowHigh(ExcelSheetHandle excelCelldata,int[] data);
	   /**
	    * Same by-reference array and -1 fallback as the column reader.
	    */
	   public int ExcelReaderSheetRowHigh(ExcelSheetHandle excelCelldata,int[] data){
		  
		   int result = -1;
		   try {
			result = ExReaderSheetRowHigh(excelCelldata, data);
		} catch (Exception e) {
		}
		   
		   return result;		   
	   }
	   
	   private static native int ExReaderSheetDefaultColumnWidth(ExcelSheetHandle excelCelldata);
	/**
	 * Takes only the sheet handle and returns its native int, or -1 on exception.
	 */
	public   int ExcelReaderSheetDefualtColumnWidth(ExcelSheetHandle excelCelldata){
		   
		   int result = -1;
		   try {
			result = ExReaderSheetDefaultColumnWidth(excelCelldata);
		} catch (Exception e) {
		}
		   
		   return result;
	   }
	   
	   private static native int ExReaderSheetDefaultRowHigh(ExcelSheetHandle excelCelldata);
	   /**
	    * Row counterpart of the default column reader, with the same -1 fallback.
	    */
	   public int ExcelReaderSheetDefualtRowHigh(ExcelSheetHandle excelCelldata){
		   
		   int result = -1;
		   
		   try {
			result = ExReaderSheetDefaultRowHigh(excelCelldata);
		} catch (Exception e) {
		}
		   return result;	   
	   }
	   
	   //读取文本框、图形、图片等信息
	   private static native int ExReadTextBox(ExcelSheetHandle excelSheetHandle,EPictures picture);
	   /**
	    * Each of the three read calls here passes the caller's EPictures object with the sheet
	    * handle and returns -1 if native throws.
	    */
	   public int ExcelReadTextBox(ExcelSheetHandle excelSheetHandle,EPictures picture){
		   
		   int result = -1;
		   try {
			result = ExReadTextBox(excelSheetHandle, picture);
		} catch (Exception e) {
		}
		   
		   return result;
	   }
	   
	   private static native int ExReadImage(ExcelSheetHandle excelSheetHandle,EPictures picture);
	   /**
	    * Same EPictures hand-off and -1 fallback as ExcelReadTextBox.
	    */
	   public int ExcelReadImage(ExcelSheetHandle excelSheetHandle,EPictures picture){
		   
		   int result = -1;
		   try {
			result = ExReadImage(excelSheetHandle, picture);
		} catch (Exception e) {
		}
		   
		   return result;
	   }
	   
	   private static native int ExReadGraphic(ExcelSheetHandle excelSheetHandle,EPictures picture);
	   /**
	    * Same EPictures hand-off and -1 fallback as ExcelReadTextBox.
	    */
	   public int ExcelReadGraphic(ExcelSheetHandle excelSheetHandle,EPictures picture){
		   
		   int result = -1;
		   try {
			result = ExReadGraphic(excelSheetHandle, picture);
		} catch (Exception e) {
		}
		   
		   return result;
	   }
	   
	   private static native int ExWriteImageGraphicTextbox(ExcelSheetHandle excelHandle,EPictures pictures);
	   /**
	    * Write-side counterpart taking the same EPictures object; -1 on exception.
	    */
	   public int ExcelWriteImageGraphicTextbox(ExcelSheetHandle excelHandle,EPictures pictures){
		   
		   int result = -1;
		   try {
			result = ExWriteImageGraphicTextbox(excelHandle, pictures);
		} catch (Exception e) {
		}
		   return result;
	   }
	   
	   private static native void ExStopReadOrWrite(ExcelOpenReader excelReader);
	   /**
	    * Void; an Exception from native is caught with no effect.
	    */
	   public void ExcelStopReadOrWrite(ExcelOpenReader excelReader){
		   
		   try {
			   ExStopReadOrWrite(excelReader);
		} catch (Exception e) {
			
		}
	   }
	   
	   /**
	    * This native method is public, so callers may use it directly; the wrapper returns 0 after
	    * any normal return, ignoring the native int, and 1 only if it throws.
	    */
	   public static native int ExGetFmtString(ExcelFmtString fmtStruct,byte flag);
	   public int ExcelGetFmtString(ExcelFmtString fmtStruct,byte flag){
		   
		   int result = 1;
		   try {
				ExGetFmtString(fmtStruct, flag);
				result = 0;
			} catch (Exception e) {
				result = 1;
		}
			return result;
	   }
	   
	   public static native int ExGetFmtNumber(ExcelFmtString fmtStruct);
	   /**
	    * Same 0-or-1 completion result as ExcelGetFmtString.
	    */
	   public int ExcelGetFmtNumber(ExcelFmtString fmtStruct){
		   
		   int result = 1;
		   try {
			   ExGetFmtNumber(fmtStruct);
			   result = 0;
		} catch (Exception e) {
			result = 1;
		}
		   
		   return result;
	   }
	   
	   public static native int ExGetFormatCellString(ExcelFmtString fmtStruct,ExcelReaderProperty property);
	   /**
	    * Same 0-or-1 completion result as ExcelGetFmtString.
	    */
	   public int ExcelGetFormatCellString(ExcelFmtString fmtStruct,ExcelReaderProperty property){
		   
		   int result = 1;
		   try {
				ExGetFormatCellString(fmtStruct, property);
				result = 0;
			} catch (Exception e) {
				result = 1;
			}
			
			return result;
	   }
	   
	   private static native int ExReadGetProperty(ExcelOpenReader excelHandle,ExcelReaderProperty property);
	   /**
	    * Returns the native status, or 1 if the call throws.
	    */
	   public int ExcelReadGetProperty(ExcelOpenReader excelHandle,ExcelReaderProperty property){
		   
		   int result = 1;
		   try {
			result = ExReadGetProperty(excelHandle, property);
		} catch (Exception e) {
				
		}
		   
		   return result;
	   }
	   
	   private static native int ExParserEMF(EPictures picture);
	   /**
	    * Takes only the EPictures object, no sheet handle; -1 on exception.
	    */
	   public int ExcelParserEMF(EPictures picture){
		   
		   int result = -1;
		   try {
			   result = ExParserEMF(picture);
		} catch (Exception e) {
		}
		   return result;
	   }
	   
	   /**
	    * Private, so within this class only the static wrapper below calls it.
	    */
	   private static native int setHtmlFormatedInfo(boolean ishtml,int totalpage,int nowpage,int curpagepos,boolean isfit,int docPassword);
	   
	   /**
	    * No exception handling: the native int is discarded, and curpagepos is logged only after
	    * the native call returns.
	    */
	   public static void sethtmlFormatedInfo(boolean ishtml,int totalpage,int nowpage,int curpagepos,boolean isfit,int docPassword) {
		   setHtmlFormatedInfo(ishtml,totalpage,nowpage,curpagepos,isfit,docPassword);
		   DebugLog.log("hu","HVnative  curpagepos="+curpagepos);
		   
	   }

}
