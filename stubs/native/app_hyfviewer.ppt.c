/*
 * Stands in for the PowerPoint reader and writer functions of the native library app_hyfviewer
 * (HVnative.PPTReader_* and PPTWriter_*). Each function hands on to the Java class
 * hyfviewer.PptNative (stubs/java), which reads and writes the presentation with Apache POI and
 * builds the slide objects through PPTSlide's JNI* callbacks. Built into libapp_hyfviewer.so with
 * the other app_hyfviewer*.c files, so every helper here is static.
 */
#include <jni.h>
#include <stdarg.h>

#define PPT_CLASS "hyfviewer/PptNative"
#define HANDLE "Lcom/belralin/docviewer/powerpoint/PPTReaderAndWriterHandle;"
#define SLIDE "Lcom/belralin/docviewer/powerpoint/PPTSlide;"
#define OBJECT "Lcom/belralin/docviewer/powerpoint/PPTObject;"

static jmethodID ppt_method(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, PPT_CLASS);
    if (*cls == NULL)
        return NULL;
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

static jint ppt_call_int(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID m = ppt_method(env, &cls, name, sig);
    jint result;
    va_list args;
    if (m == NULL)
        return 1;
    va_start(args, sig);
    result = (*env)->CallStaticIntMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

static jboolean ppt_call_bool(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls;
    jmethodID m = ppt_method(env, &cls, name, sig);
    jboolean result;
    va_list args;
    if (m == NULL)
        return JNI_FALSE;
    va_start(args, sig);
    result = (*env)->CallStaticBooleanMethodV(env, cls, m, args);
    va_end(args);
    return result;
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1Open(JNIEnv *env, jclass c,
        jobject handle, jbyteArray path, jbyteArray password)
{
    return ppt_call_int(env, "readerOpen", "(" HANDLE "[B[B)I", handle, path, password);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1Close(JNIEnv *env, jclass c,
        jobject handle)
{
    return ppt_call_int(env, "readerClose", "(" HANDLE ")I", handle);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1GetSlideNumber(JNIEnv *env,
        jclass c, jobject handle, jint kind)
{
    return ppt_call_int(env, "readerSlideNumber", "(" HANDLE "I)I", handle, kind);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1GetFontNames(JNIEnv *env,
        jclass c, jobject handle)
{
    return ppt_call_int(env, "readerFontNames", "(" HANDLE ")I", handle);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1BeginSlide(JNIEnv *env,
        jclass c, jobject handle, jobject slide, jint number, jint kind)
{
    return ppt_call_int(env, "readerBeginSlide", "(" HANDLE SLIDE "II)I", handle, slide, number, kind);
}

JNIEXPORT jboolean JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1ReadElement(JNIEnv *env,
        jclass c, jobject handle, jobject slide, jint kind)
{
    return ppt_call_bool(env, "readerElement", "(" HANDLE SLIDE "I)Z", handle, slide, kind);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTReader_1EndSlide(JNIEnv *env,
        jclass c, jobject handle, jint number, jint kind)
{
    return ppt_call_int(env, "readerEndSlide", "(" HANDLE "II)I", handle, number, kind);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1Open(JNIEnv *env, jclass c,
        jobject handle, jbyteArray path)
{
    return ppt_call_int(env, "writerOpen", "(" HANDLE "[B)I", handle, path);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1WriteFontNames(JNIEnv *env,
        jclass c, jobject handle, jobject names)
{
    return ppt_call_int(env, "writerFontNames", "(" HANDLE "Ljava/util/Vector;)I", handle, names);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1BeginSlide(JNIEnv *env,
        jclass c, jobject handle, jobject slide, jint number, jint kind)
{
    return ppt_call_int(env, "writerBeginSlide", "(" HANDLE SLIDE "II)I", handle, slide, number, kind);
}

JNIEXPORT jboolean JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1WriteElement(JNIEnv *env,
        jclass c, jobject handle, jobject slide, jobject object, jint kind)
{
    return ppt_call_bool(env, "writerElement", "(" HANDLE SLIDE OBJECT "I)Z", handle, slide, object,
            kind);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1EndSlide(JNIEnv *env,
        jclass c, jobject handle, jint number, jint kind)
{
    return ppt_call_int(env, "writerEndSlide", "(" HANDLE "II)I", handle, number, kind);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1Save(JNIEnv *env, jclass c,
        jobject handle)
{
    return ppt_call_int(env, "writerSave", "(" HANDLE ")I", handle);
}

JNIEXPORT jint JNICALL Java_com_belralin_docviewer_HVnative_PPTWriter_1Close(JNIEnv *env, jclass c,
        jobject handle)
{
    return ppt_call_int(env, "writerClose", "(" HANDLE ")I", handle);
}
