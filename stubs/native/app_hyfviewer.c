/*
 * Stands in for the document viewer's functions of the native library app_hyfviewer (HVnative's
 * HVeb* functions: document type, encryption and passwords, loading text and documents, page
 * count and size, rendering a page into an HVRDIB display list, search, PDF outline, attachments,
 * PDF annotation and picture editing, temp path and memory settings). Each function hands on to
 * the static method of the same name and signature of the Java class hyfviewer.ViewerNative
 * (stubs/java), which does the work with PDFBox and Apache POI. An exception that method throws
 * (HVException among them) reaches the caller as the native function's own. Built into
 * libapp_hyfviewer.so with the other app_hyfviewer*.c files, so every helper here is static.
 */
#include <jni.h>

#define VIEWER_CLASS "hyfviewer/ViewerNative"

static jmethodID vw_method(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, VIEWER_CLASS);
    if (*cls == NULL)
        return NULL;
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebDocumentType(JNIEnv *env, jclass c, jbyteArray temp)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebDocumentType", "([B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, temp);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebIsPdfEncrypt(JNIEnv *env, jclass c, jbyteArray bypath)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebIsPdfEncrypt", "([B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, bypath);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebCheckPdfPassword(JNIEnv *env, jclass c, jbyteArray bypath, jbyteArray pwd)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebCheckPdfPassword", "([B[B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, bypath, pwd);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetFileflag(JNIEnv *env, jclass c, jbyteArray bycontent, jbyteArray bypath, jbyteArray byExtension)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetFileflag", "([B[B[B)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, bycontent, bypath, byExtension);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebCheckDocPassword(JNIEnv *env, jclass c, jbyteArray bypath, jbyteArray pwd)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebCheckDocPassword", "([B[B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, bypath, pwd);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetDocumentFormat(JNIEnv *env, jclass c, jobject m_hvebdocument, jfloat scaleRate, jfloat minZoom, jint viewMode)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetDocumentFormat", "(Lcom/belralin/docviewer/HVEBDOCUMENT;FFI)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, m_hvebdocument, scaleRate, minZoom, viewMode);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebGetAboutContent(JNIEnv *env, jclass c, jobject about)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetAboutContent", "(Lcom/belralin/docviewer/HVAbout;)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, about);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebOpenEncryptedDocFile(JNIEnv *env, jclass c, jobject hvebDocument, jbyteArray pPath, jbyteArray pwd, jint renderMark, jobject callBack)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebOpenEncryptedDocFile", "(Lcom/belralin/docviewer/HVEBDOCUMENT;[B[BILcom/belralin/docviewer/HVCallBack;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, hvebDocument, pPath, pwd, renderMark, callBack);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebOpenSpecDocFile(JNIEnv *env, jclass c, jobject hvebDocument, jbyteArray pPath, jint renderMark, jint mupdfMult, jint curPage, jint pageIndex, jint xScale)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebOpenSpecDocFile", "(Lcom/belralin/docviewer/HVEBDOCUMENT;[BIIIII)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, hvebDocument, pPath, renderMark, mupdfMult, curPage, pageIndex, xScale);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebSetDocumentScale(JNIEnv *env, jclass c, jobject a_hVEBDOCUMENT, jint a_scale, jint a_left)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetDocumentScale", "(Lcom/belralin/docviewer/HVEBDOCUMENT;II)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hVEBDOCUMENT, a_scale, a_left);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetAppMemSize(JNIEnv *env, jclass c, jint a_LimitSize, jint a_CanCutSizePercent)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetAppMemSize", "(II)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, a_LimitSize, a_CanCutSizePercent);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetTempPath(JNIEnv *env, jclass c, jbyteArray a_temppath)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetTempPath", "([B)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, a_temppath);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetExit(JNIEnv *env, jclass c, jobject a_hVEBDOCUMENT, jint a_iCurrentPage)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetExit", "(Lcom/belralin/docviewer/HVEBDOCUMENT;I)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, a_hVEBDOCUMENT, a_iCurrentPage);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetPageExit(JNIEnv *env, jclass c, jboolean a_isExit, jint b)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetPageExit", "(ZI)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, a_isExit, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetPageCount(JNIEnv *env, jclass c, jobject hvebDocument, jint count)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetPageCount", "(Lcom/belralin/docviewer/HVEBDOCUMENT;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, hvebDocument, count);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetPageSize(JNIEnv *env, jclass c, jobject hvebPage, jobject width, jobject height, jint i)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetPageSize", "(Lcom/belralin/docviewer/HVEBPAGE;Lcom/belralin/docviewer/HVWidth;Lcom/belralin/docviewer/HVHeight;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, hvebPage, width, height, i);
}

JNIEXPORT jboolean JNICALL Java_com_belralin_docviewer_HVnative_HVebNIPdfImageEdit(JNIEnv *env, jclass c, jbyteArray isEdit, jbyteArray TempPath, jbyteArray curTempFile, jobject a_PDFEditImage)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebNIPdfImageEdit", "([B[B[BLcom/belralin/docviewer/PDFEditImage;)Z");
    if (m == NULL) return JNI_FALSE;
    return (*env)->CallStaticBooleanMethod(env, cls, m, isEdit, TempPath, curTempFile, a_PDFEditImage);
}

JNIEXPORT jboolean JNICALL Java_com_belralin_docviewer_HVnative_HVebNIPdfAnnotInkEdit(JNIEnv *env, jclass c, jbyteArray isEdit, jbyteArray TempPath, jbyteArray curTempFile, jobject a_PDFEditAnnotInk)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebNIPdfAnnotInkEdit", "([B[B[BLcom/belralin/docviewer/PDFEditAnnotInk;)Z");
    if (m == NULL) return JNI_FALSE;
    return (*env)->CallStaticBooleanMethod(env, cls, m, isEdit, TempPath, curTempFile, a_PDFEditAnnotInk);
}

JNIEXPORT jboolean JNICALL Java_com_belralin_docviewer_HVnative_HVebNIPdfAnnotPolygonEdit(JNIEnv *env, jclass c, jbyteArray isEdit, jbyteArray TempPath, jbyteArray curTempFile, jobject a_PDFEdtAnnotPolygon)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebNIPdfAnnotPolygonEdit", "([B[B[BLcom/belralin/docviewer/PDFEditAnnotPolygon;)Z");
    if (m == NULL) return JNI_FALSE;
    return (*env)->CallStaticBooleanMethod(env, cls, m, isEdit, TempPath, curTempFile, a_PDFEdtAnnotPolygon);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebSearchText(JNIEnv *env, jclass c, jcharArray searchText, jboolean direction, jobject textResult, jint searchType)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSearchText", "([CZLcom/belralin/docviewer/SearchTextResult;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, searchText, direction, textResult, searchType);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetCurrentPageCount(JNIEnv *env, jclass c, jobject a_hvebdocument, jint a_mainpage)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetCurrentPageCount", "(Lcom/belralin/docviewer/HVEBDOCUMENT;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hvebdocument, a_mainpage);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetCurrentBeginPosition(JNIEnv *env, jclass c, jobject a_hvebdocument)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetCurrentBeginPosition", "(Lcom/belralin/docviewer/HVEBDOCUMENT;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hvebdocument);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetCurrentEndPosition(JNIEnv *env, jclass c, jobject a_hvebdocument)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetCurrentEndPosition", "(Lcom/belralin/docviewer/HVEBDOCUMENT;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hvebdocument);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebLoadAttachMent(JNIEnv *env, jclass c, jobject a_hVebDocument, jobject hvAttachments)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebLoadAttachMent", "(Lcom/belralin/docviewer/HVEBDOCUMENT;Lcom/belralin/docviewer/HVAttachments;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hVebDocument, hvAttachments);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebLoadDocument(JNIEnv *env, jclass c, jobject a_hvebdocument, jbyteArray a_docFile, jint a_fileLen, jint a_battchmode, jint a_limitedFactor, jobject a_callback, jbyteArray a_password, jint a_scaleRate, jint a_viewMode, jboolean a_bookReadMode, jint m_system, jbyteArray tempPath)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebLoadDocument", "(Lcom/belralin/docviewer/HVEBDOCUMENT;[BIIILcom/belralin/docviewer/HVCallBack;[BIIZI[B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hvebdocument, a_docFile, a_fileLen, a_battchmode, a_limitedFactor, a_callback, a_password, a_scaleRate, a_viewMode, a_bookReadMode, m_system, tempPath);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebLoadPage(JNIEnv *env, jclass c, jobject hVEBPAGE, jobject a_documentHandle, jint a_pageIndex, jint a_backgroundColor, jobject a_callback, jint m_system)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebLoadPage", "(Lcom/belralin/docviewer/HVEBPAGE;Lcom/belralin/docviewer/HVEBDOCUMENT;IILcom/belralin/docviewer/HVCallBack;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, hVEBPAGE, a_documentHandle, a_pageIndex, a_backgroundColor, a_callback, m_system);
}

JNIEXPORT jobject JNICALL Java_com_belralin_docviewer_HVnative_HVebRender(JNIEnv *env, jclass c, jobject a_rect, jobject a_Callback, jint a_RotateDegree)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebRender", "(Lcom/belralin/docviewer/HVRect;Lcom/belralin/docviewer/HVCallBack;I)Lcom/belralin/docviewer/HVRDIB;");
    if (m == NULL) return NULL;
    return (*env)->CallStaticObjectMethod(env, cls, m, a_rect, a_Callback, a_RotateDegree);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebBackOutline(JNIEnv *env, jclass c, jobject a_OutlineTable)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebBackOutline", "(Lcom/belralin/docviewer/PDFOutlineTable;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_OutlineTable);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebDestroyDocument(JNIEnv *env, jclass c, jobject a_doc, jint docHandle)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebDestroyDocument", "(Lcom/belralin/docviewer/HVEBDOCUMENT;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_doc, docHandle);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebLoadTxtDocument(JNIEnv *env, jclass c, jobject a_hvebdocument, jbyteArray docFile, jint batchMode, jint limitFactor, jint fontSize, jint charSpace, jint lineSpace, jint marginL, jint marginR, jint marginT, jint marginB, jobject callback, jint useNative, jint bitmapFont)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebLoadTxtDocument", "(Lcom/belralin/docviewer/HVEBDOCUMENT;[BIIIIIIIIILcom/belralin/docviewer/HVCallBack;II)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hvebdocument, docFile, batchMode, limitFactor, fontSize, charSpace, lineSpace, marginL, marginR, marginT, marginB, callback, useNative, bitmapFont);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebLoadTxtPage(JNIEnv *env, jclass c, jobject vebPage, jobject txtDocument, jint pageNum, jint backgroundColer, jobject callBack, jint useNative)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebLoadTxtPage", "(Lcom/belralin/docviewer/HVEBPAGE;Lcom/belralin/docviewer/HVEBDOCUMENT;IILcom/belralin/docviewer/HVCallBack;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, vebPage, txtDocument, pageNum, backgroundColer, callBack, useNative);
}

JNIEXPORT jobject JNICALL Java_com_belralin_docviewer_HVnative_HVebTxtRender(JNIEnv *env, jclass c, jobject rect, jobject callBack, jint rotatedegree)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebTxtRender", "(Lcom/belralin/docviewer/HVRect;Lcom/belralin/docviewer/HVCallBack;I)Lcom/belralin/docviewer/HVRDIB;");
    if (m == NULL) return NULL;
    return (*env)->CallStaticObjectMethod(env, cls, m, rect, callBack, rotatedegree);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebDestroyTxtPage(JNIEnv *env, jclass c, jobject hvebPage, jint pageNum)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebDestroyTxtPage", "(Lcom/belralin/docviewer/HVEBPAGE;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, hvebPage, pageNum);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebDestroyTxtDocument(JNIEnv *env, jclass c, jobject a_hvebDocument, jint docHandle)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebDestroyTxtDocument", "(Lcom/belralin/docviewer/HVEBDOCUMENT;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_hvebDocument, docHandle);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebDestroyPage(JNIEnv *env, jclass c, jobject a_HvebPage, jint iPageIndex)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebDestroyPage", "(Lcom/belralin/docviewer/HVEBPAGE;I)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_HvebPage, iPageIndex);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_HVebSetTxtExit(JNIEnv *env, jclass c, jobject a_hvebdocument, jint isExit)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetTxtExit", "(Lcom/belralin/docviewer/HVEBDOCUMENT;I)V");
    if (m != NULL) (*env)->CallStaticVoidMethod(env, cls, m, a_hvebdocument, isExit);
}

JNIEXPORT jstring JNICALL Java_com_belralin_docviewer_HVnative_HVebGetOutlineTitle(JNIEnv *env, jclass c, jint a_Count)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetOutlineTitle", "(I)Ljava/lang/String;");
    if (m == NULL) return NULL;
    return (*env)->CallStaticObjectMethod(env, cls, m, a_Count);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetDocEncryptedType(JNIEnv *env, jclass c, jobject a_doc, jbyteArray pPwd)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetDocEncryptedType", "(Lcom/belralin/docviewer/HVEBDOCUMENT;[B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_doc, pPwd);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebLoadPDFOutline(JNIEnv *env, jclass c, jobject a_doc, jobject a_Table)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebLoadPDFOutline", "(Lcom/belralin/docviewer/HVEBDOCUMENT;Lcom/belralin/docviewer/PDFOutlineTable;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_doc, a_Table);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetPageFromName(JNIEnv *env, jclass c, jobject a_doc, jbyteArray a_DestName)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetPageFromName", "(Lcom/belralin/docviewer/HVEBDOCUMENT;[B)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_doc, a_DestName);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebSelectOutline(JNIEnv *env, jclass c, jint a_Condition, jobject pTable)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSelectOutline", "(ILcom/belralin/docviewer/PDFOutlineTable;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a_Condition, pTable);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebSetFont(JNIEnv *env, jclass c, jint mupdfDoc, jbyteArray dir, jint index)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebSetFont", "(I[BI)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, mupdfDoc, dir, index);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebClearFont(JNIEnv *env, jclass c, jint mupdfDoc, jobject dest)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebClearFont", "(ILcom/belralin/docviewer/EmbFont;)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, mupdfDoc, dest);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetEmbGlyph(JNIEnv *env, jclass c, jint mupdfDoc, jobject dest, jint glyph, jint size, jint edingliu, jfloat hpaded)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetEmbGlyph", "(ILcom/belralin/docviewer/EmbFont;IIIF)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, mupdfDoc, dest, glyph, size, edingliu, hpaded);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetEmbBitMap(JNIEnv *env, jclass c, jint mupdfDoc, jobject dest, jint size, jint w, jint h)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetEmbBitMap", "(ILcom/belralin/docviewer/EmbFont;III)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, mupdfDoc, dest, size, w, h);
}

JNIEXPORT jfloat JNICALL Java_com_belralin_docviewer_HVnative_HVebGetEmbGlyphWidth(JNIEnv *env, jclass c, jint mupdfDoc, jint glyph, jint size, jfloat hpaded)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetEmbGlyphWidth", "(IIIF)F");
    if (m == NULL) return 0;
    return (*env)->CallStaticFloatMethod(env, cls, m, mupdfDoc, glyph, size, hpaded);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_HVebGetFontBase(JNIEnv *env, jclass c, jint mupdfDoc, jfloat size, jfloatArray size2)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "HVebGetFontBase", "(IF[F)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, mupdfDoc, size, size2);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_setHtmlFormatedInfo(JNIEnv *env, jclass c, jboolean ishtml, jint totalpage, jint nowpage, jint curpagepos, jboolean isfit, jint docPassword)
{
    jclass cls; jmethodID m = vw_method(env, &cls, "setHtmlFormatedInfo", "(ZIIIZI)I");
    if (m == NULL) return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, ishtml, totalpage, nowpage, curpagepos, isfit, docPassword);
}
