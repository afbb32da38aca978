/*
 * Stands in for the library helloJni, which com.brisaria.dictionary.JNI loads beside hjdict.
 * The viewer calls nothing in it; it only has to load.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
