/*
 * Stand-in for the game's native side (the C++ game that calls Java through JNI), which is not
 * rebuilt here (see README.md). It holds the native methods that the Java code calls.
 * The player's values come from Java system properties, with plain defaults (README.md lists them).
 * Each call that hands something to the game prints one line on stderr and appends it to the
 * system property game.received.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static pthread_mutex_t received_lock = PTHREAD_MUTEX_INITIALIZER;
static int order_count = 0;

static jstring get_property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name),
                                                    (*env)->NewStringUTF(env, fallback));
}

static void received(JNIEnv *env, const char *format, ...) {
    char line[4096];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    fprintf(stderr, "[game] %s\n", line);

    pthread_mutex_lock(&received_lock);
    jstring old = get_property(env, "game.received", "");
    const char *oldText = (*env)->GetStringUTFChars(env, old, NULL);
    size_t size = strlen(oldText) + strlen(line) + 2;
    char *text = malloc(size);
    snprintf(text, size, "%s%s\n", oldText, line);
    (*env)->ReleaseStringUTFChars(env, old, oldText);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID set = (*env)->GetStaticMethodID(env, system, "setProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, system, set, (*env)->NewStringUTF(env, "game.received"),
                                   (*env)->NewStringUTF(env, text));
    free(text);
    pthread_mutex_unlock(&received_lock);
}

/* com.zenrezo.game.account.LeitingSDKUtil */

JNIEXPORT void JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_setPaysuccess(JNIEnv *env, jclass c, jboolean paid) {
    received(env, "setPaysuccess %s", paid ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_pauseGameNative(JNIEnv *env, jclass c) {
    received(env, "pauseGameNative");
}

JNIEXPORT void JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_resumeGameNative(JNIEnv *env, jclass c) {
    received(env, "resumeGameNative");
}

JNIEXPORT void JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_sdkLogOut(JNIEnv *env, jclass c) {
    received(env, "sdkLogOut");
}

JNIEXPORT jstring JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getCreateOrderId(JNIEnv *env, jclass c) {
    char id[64];
    snprintf(id, sizeof id, "%lld%04d", (long long) time(NULL), __sync_add_and_fetch(&order_count, 1));
    return (*env)->NewStringUTF(env, id);
}

JNIEXPORT jint JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getFCurrentDiamond(JNIEnv *env, jclass c) {
    jstring value = get_property(env, "game.diamonds", "0");
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    jint diamonds = atoi(text);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return diamonds;
}

JNIEXPORT jstring JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getWebUserID(JNIEnv *env, jclass c) {
    return get_property(env, "game.webUserId", "w10001");
}

JNIEXPORT jstring JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getGameUserId(JNIEnv *env, jclass c) {
    return get_property(env, "game.userId", "10001");
}

JNIEXPORT jstring JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getLVString(JNIEnv *env, jclass c) {
    return get_property(env, "game.level", "1");
}

JNIEXPORT jstring JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getNicknameString(JNIEnv *env, jclass c) {
    return get_property(env, "game.nickname", "player");
}

JNIEXPORT jstring JNICALL Java_com_zenrezo_game_account_LeitingSDKUtil_getKTPlayUserId(JNIEnv *env, jclass c) {
    return get_property(env, "game.ktplayId", "kt10001");
}

/* com.zenrezo.game.account.AndroidAccount */

JNIEXPORT void JNICALL Java_com_zenrezo_game_account_AndroidAccount_loginCallback(JNIEnv *env, jclass c, jint result) {
    received(env, "loginCallback %d", result);
}

/* com.zenrezo.game.util.CommonUtil */

JNIEXPORT void JNICALL Java_com_zenrezo_game_util_CommonUtil_accountCenterLoginOutCallBack(JNIEnv *env, jclass c) {
    received(env, "accountCenterLoginOutCallBack");
}

/* com.zenrezo.game.util.MyIapUtil */

JNIEXPORT void JNICALL Java_com_zenrezo_game_util_MyIapUtil_buyIAPSuccess(JNIEnv *env, jclass c, jint type, jint payType, jstring json) {
    const char *text = (*env)->GetStringUTFChars(env, json, NULL);
    received(env, "buyIAPSuccess %d %d %s", type, payType, text);
    (*env)->ReleaseStringUTFChars(env, json, text);
}

JNIEXPORT void JNICALL Java_com_zenrezo_game_util_MyIapUtil_buyIAPCallBack(JNIEnv *env, jclass c, jint payType, jint status) {
    received(env, "buyIAPCallBack %d %d", payType, status);
}
