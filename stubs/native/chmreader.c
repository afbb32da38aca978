/*
 * Stands in for the CHM library chmreader (com.belralin.chm.CHMReader: open, close, table of
 * contents, unpacking one page or all of them). Each function hands on to the static method of
 * the same name of hyfviewer.ChmNative (stubs/java), which reads the book with Apache Tika's CHM
 * reader and writes the pages into the book's temp folder.
 */
#include <jni.h>

#define CHM_CLASS "hyfviewer/ChmNative"
#define HANDLER "Lcom/belralin/chm/CHMHandler;"
#define CHMFILE "Lcom/belralin/chm/ChmFile;"

static jint chm_call(JNIEnv *env, const char *name, const char *sig, jobject a, jobject b, jobject c)
{
    jclass cls = (*env)->FindClass(env, CHM_CLASS);
    jmethodID m;
    if (cls == NULL)
        return 1;
    m = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (m == NULL)
        return 1;
    return (*env)->CallStaticIntMethod(env, cls, m, a, b, c);
}

JNIEXPORT jint JNICALL Java_com_belralin_chm_CHMReader_openn(JNIEnv *env, jclass c, jobject chm, jbyteArray name)
{
    return chm_call(env, "openn", "(" HANDLER "[B)I", chm, name, NULL);
}

JNIEXPORT jint JNICALL Java_com_belralin_chm_CHMReader_closen(JNIEnv *env, jclass c, jobject chm)
{
    return chm_call(env, "closen", "(" HANDLER ")I", chm, NULL, NULL);
}

JNIEXPORT jint JNICALL Java_com_belralin_chm_CHMReader_parsen(JNIEnv *env, jclass c, jobject chm, jobject file)
{
    return chm_call(env, "parsen", "(" HANDLER CHMFILE ")I", chm, file, NULL);
}

JNIEXPORT jint JNICALL Java_com_belralin_chm_CHMReader_parsespecn(JNIEnv *env, jclass c, jobject chm, jobject file,
        jbyteArray href)
{
    return chm_call(env, "parsespecn", "(" HANDLER CHMFILE "[B)I", chm, file, href);
}

JNIEXPORT jint JNICALL Java_com_belralin_chm_CHMReader_parsetocsn(JNIEnv *env, jclass c, jobject chm, jobject file)
{
    return chm_call(env, "parsetocsn", "(" HANDLER CHMFILE ")I", chm, file, NULL);
}
