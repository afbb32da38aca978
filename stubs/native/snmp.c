/*
 * Stand-in for libsnmp, the SNMP printer discovery behind com.eg.android.NetSearch.SNMP. Each call
 * is handed on to the Java class stubprinter.SnmpQuery (stubs/java), which asks the printers on
 * the hosts that the "printer_hosts" setting names (this machine by default) and builds the
 * answers the caller reads. A printer that does not answer counts as none (0 or null).
 */
#include <jni.h>

static jclass query(JNIEnv *env)
{
	return (*env)->FindClass(env, "stubprinter/SnmpQuery");
}

static jint value(JNIEnv *env, jstring ip, const char *key)
{
	jclass c = query(env);
	jmethodID m;
	if (c == NULL)
		return 0;
	m = (*env)->GetStaticMethodID(env, c, "value", "(Ljava/lang/String;Ljava/lang/String;)I");
	if (m == NULL)
		return 0;
	return (*env)->CallStaticIntMethod(env, c, m, ip, (*env)->NewStringUTF(env, key));
}

static jobject object(JNIEnv *env, jobject self, const char *name, const char *sig, jstring ip)
{
	jclass c = query(env);
	jmethodID m;
	if (c == NULL)
		return NULL;
	m = (*env)->GetStaticMethodID(env, c, name, sig);
	if (m == NULL)
		return NULL;
	return (*env)->CallStaticObjectMethod(env, c, m, self, ip);
}

JNIEXPORT jint JNICALL Java_com_eg_android_NetSearch_SNMP_FindNetPrinter(JNIEnv *env, jobject self)
{
	jclass c = query(env);
	jmethodID m;
	if (c == NULL)
		return 0;
	m = (*env)->GetStaticMethodID(env, c, "findNetPrinter", "(Lcom/eg/android/NetSearch/SNMP;)I");
	if (m == NULL)
		return 0;
	return (*env)->CallStaticIntMethod(env, c, m, self);
}

JNIEXPORT jobject JNICALL Java_com_eg_android_NetSearch_SNMP_GetPrinterInfo(JNIEnv *env, jobject self, jint index)
{
	jclass c = query(env);
	jmethodID m;
	if (c == NULL)
		return NULL;
	m = (*env)->GetStaticMethodID(env, c, "getPrinterInfo",
			"(Lcom/eg/android/NetSearch/SNMP;I)Lcom/eg/android/NetSearch/SNMP$EGPRINTERINFO;");
	if (m == NULL)
		return NULL;
	return (*env)->CallStaticObjectMethod(env, c, m, self, index);
}

JNIEXPORT jobject JNICALL Java_com_eg_android_NetSearch_SNMP_GetPrinterStatus(JNIEnv *env, jobject self, jstring ip)
{
	return object(env, self, "getPrinterStatus",
			"(Lcom/eg/android/NetSearch/SNMP;Ljava/lang/String;)Lcom/eg/android/NetSearch/SNMP$EGPRINTERSTS;", ip);
}

JNIEXPORT jobject JNICALL Java_com_eg_android_NetSearch_SNMP_get9100PortInfo(JNIEnv *env, jobject self, jstring ip)
{
	return object(env, self, "get9100PortInfo",
			"(Lcom/eg/android/NetSearch/SNMP;Ljava/lang/String;)Lcom/eg/android/NetSearch/SNMP$EGPort9100Info;", ip);
}

JNIEXPORT jint JNICALL Java_com_eg_android_NetSearch_SNMP_isPCLSupported(JNIEnv *env, jobject self, jstring ip)
{
	return value(env, ip, "pcl");
}

JNIEXPORT jint JNICALL Java_com_eg_android_NetSearch_SNMP_isColorSupported(JNIEnv *env, jobject self, jstring ip)
{
	return value(env, ip, "color");
}

JNIEXPORT jint JNICALL Java_com_eg_android_NetSearch_SNMP_isDuplexSupported(JNIEnv *env, jobject self, jstring ip)
{
	return value(env, ip, "duplex");
}

JNIEXPORT jint JNICALL Java_com_eg_android_NetSearch_SNMP_GetMarkerTechSupported(JNIEnv *env, jobject self, jstring ip)
{
	return value(env, ip, "markerTech");
}
