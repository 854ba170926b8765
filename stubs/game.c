/*
 * Stand-in for the game engine's native library "game": it holds SdkManager's native methods and
 * only prints each call, with its arguments, through Java's System.out. The engine is not rebuilt.
 */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *text)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass printStream = (*env)->GetObjectClass(env, out);
    jmethodID printlnMethod = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, printlnMethod, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_tellabex_aiwan_sdk_SdkManager_GetSmsResult(JNIEnv *env, jclass cls, jint smsId, jint result)
{
    char text[64];
    snprintf(text, sizeof text, "GetSmsResult(%d, %d)", smsId, result);
    println(env, text);
}

JNIEXPORT void JNICALL Java_com_tellabex_aiwan_sdk_SdkManager_exitGameCallBack(JNIEnv *env, jclass cls)
{
    println(env, "exitGameCallBack()");
}
