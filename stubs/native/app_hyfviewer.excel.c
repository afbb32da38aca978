/*
 * Stands in for the Excel functions of the native library app_hyfviewer (HVnative's Ex* methods).
 * Each function hands its arguments on to the method of the same job in the Java class
 * hyfviewer.ExcelNative (stubs/java), which reads and writes the workbooks with Apache POI and
 * computes formulas. This file is linked into libapp_hyfviewer.so with the library's other parts,
 * so everything here but the JNI entry points is static.
 */
#include <jni.h>

static jclass excel_class(JNIEnv *env)
{
    return (*env)->FindClass(env, "hyfviewer/ExcelNative");
}

static jmethodID excel_method(JNIEnv *env, jclass cls, const char *name, const char *sig)
{
    return cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, name, sig);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderOpen(JNIEnv *env, jclass clazz, jobject a, jbyteArray b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readerOpen", "(Ljava/lang/Object;[B)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderClose(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readerClose", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderGetSheetInfo(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readerSheetInfo", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderOpenSheet(JNIEnv *env, jclass clazz, jobject a, jobject b, jint c)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readerOpenSheet", "(Ljava/lang/Object;Ljava/lang/Object;I)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExCloseSheetRead(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "closeSheet", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExCloseSheetWrite(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "closeSheet", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderSheetCellData(JNIEnv *env, jclass clazz, jobject a, jobject b, jintArray c)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readCell", "(Ljava/lang/Object;Ljava/lang/Object;[I)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriterOpen(JNIEnv *env, jclass clazz, jobject a, jbyteArray b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writerOpen", "(Ljava/lang/Object;[B)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriterClose(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writerClose", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriterSheetInfo(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writerSheetInfo", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriteOpenSheet(JNIEnv *env, jclass clazz, jobject a, jobject b, jint c)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writerOpenSheet", "(Ljava/lang/Object;Ljava/lang/Object;I)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriterSheetCellData(JNIEnv *env, jclass clazz, jobject a, jobject b, jint c, jint d)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writeCell", "(Ljava/lang/Object;Ljava/lang/Object;II)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c, d);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriteSheetcolumnWidth(JNIEnv *env, jclass clazz, jobject a, jint b, jint c)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writeColumnWidth", "(Ljava/lang/Object;II)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriteSheetrowHigh(JNIEnv *env, jclass clazz, jobject a, jint b, jint c)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writeRowHeight", "(Ljava/lang/Object;II)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWritePutProperty(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writerPutProperty", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_ExwriterSheetDefaultColumnWidth(JNIEnv *env, jclass clazz, jobject a, jint b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writeDefaultColumnWidth", "(Ljava/lang/Object;I)I");
    if (m == NULL)
        return;
    (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_ExWriterSheetDefaultRowHigh(JNIEnv *env, jclass clazz, jobject a, jint b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writeDefaultRowHeight", "(Ljava/lang/Object;I)I");
    if (m == NULL)
        return;
    (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderSheetcolumnWidth(JNIEnv *env, jclass clazz, jobject a, jintArray b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readColumnWidth", "(Ljava/lang/Object;[I)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderSheetRowHigh(JNIEnv *env, jclass clazz, jobject a, jintArray b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readRowHeight", "(Ljava/lang/Object;[I)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderSheetDefaultColumnWidth(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readerDefaultColumnWidth", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReaderSheetDefaultRowHigh(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readerDefaultRowHeight", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReadTextBox(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readNone", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReadImage(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readImage", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReadGraphic(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readNone", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExWriteImageGraphicTextbox(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "writePicture", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT void JNICALL Java_com_belralin_docviewer_HVnative_ExStopReadOrWrite(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "stop", "(Ljava/lang/Object;)V");
    if (m == NULL)
        return;
    (*env)->CallStaticVoidMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExGetFmtString(JNIEnv *env, jclass clazz, jobject a, jbyte b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "fmtString", "(Ljava/lang/Object;B)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExGetFmtNumber(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "fmtNumber", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExGetFormatCellString(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "formatCellString", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExReadGetProperty(JNIEnv *env, jclass clazz, jobject a, jobject b)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "readProperty", "(Ljava/lang/Object;Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExParserEMF(JNIEnv *env, jclass clazz, jobject a)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "parseNone", "(Ljava/lang/Object;)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_ExCalculateFomuls(JNIEnv *env, jclass clazz, jobject a, jobject b, jcharArray c, jint d, jint e)
{
    jclass cls = excel_class(env);
    jmethodID m = excel_method(env, cls, "calculate", "(Ljava/lang/Object;Ljava/lang/Object;[CII)I");
    if (m == NULL)
        return -1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c, d, e);
}
