/*
 * Stand-in for libprtdrv, the native printer driver behind com.eg.android.prtdrv.PrtDrv. Each call
 * is handed on to the Java class stubprinter.PclDriver (stubs/java), which lays the page pictures
 * out on a sheet and writes the header, the pages and the tail as PJL/PCL printer data (or a PNG
 * sheet for the preview) into the files the caller names, and returns PrtDrv's result codes.
 */
#include <jni.h>

static jclass driver(JNIEnv *env)
{
	return (*env)->FindClass(env, "stubprinter/PclDriver");
}

JNIEXPORT jboolean JNICALL Java_com_eg_android_prtdrv_PrtDrv_OpenPrintDevice(JNIEnv *env, jobject self,
		jbyte color, jbyte emulator, jbyte quality, jbyte mirror, jint collate, jbyte duplex,
		jstring headerFile, jstring watermark, jstring background, jbyte fitBackground, jstring tempDir)
{
	jclass c = driver(env);
	jmethodID m;
	if (c == NULL)
		return JNI_FALSE;
	m = (*env)->GetStaticMethodID(env, c, "openPrintDevice",
			"(Ljava/lang/Object;BBBBIBLjava/lang/String;Ljava/lang/String;Ljava/lang/String;BLjava/lang/String;)Z");
	if (m == NULL)
		return JNI_FALSE;
	return (*env)->CallStaticBooleanMethod(env, c, m, self, color, emulator, quality, mirror, collate,
			duplex, headerFile, watermark, background, fitBackground, tempDir);
}

JNIEXPORT jint JNICALL Java_com_eg_android_prtdrv_PrtDrv_OutputPage(JNIEnv *env, jobject self,
		jobjectArray files, jint frames, jint copies, jstring outputFile, jbyte paperSize, jbyte withBackground)
{
	jclass c = driver(env);
	jmethodID m;
	if (c == NULL)
		return 12;
	m = (*env)->GetStaticMethodID(env, c, "outputPage",
			"(Ljava/lang/Object;[Ljava/lang/String;IILjava/lang/String;BB)I");
	if (m == NULL)
		return 12;
	return (*env)->CallStaticIntMethod(env, c, m, self, files, frames, copies, outputFile, paperSize,
			withBackground);
}

JNIEXPORT void JNICALL Java_com_eg_android_prtdrv_PrtDrv_SetNupParameter(JNIEnv *env, jobject self,
		jbyte nUp, jbyte order, jbyte border, jbyte orientation)
{
	jclass c = driver(env);
	jmethodID m;
	if (c == NULL)
		return;
	m = (*env)->GetStaticMethodID(env, c, "setNupParameter", "(Ljava/lang/Object;BBBB)V");
	if (m != NULL)
		(*env)->CallStaticVoidMethod(env, c, m, self, nUp, order, border, orientation);
}

JNIEXPORT void JNICALL Java_com_eg_android_prtdrv_PrtDrv_ClosePrintDevice(JNIEnv *env, jobject self,
		jstring tailFile)
{
	jclass c = driver(env);
	jmethodID m;
	if (c == NULL)
		return;
	m = (*env)->GetStaticMethodID(env, c, "closePrintDevice", "(Ljava/lang/Object;Ljava/lang/String;)V");
	if (m != NULL)
		(*env)->CallStaticVoidMethod(env, c, m, self, tailFile);
}
