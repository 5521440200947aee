/* Stand-in of the game's native libraries (libGAME, libgrand, libsupport, libcrashsender).
 * It exports every native method the Java code declares and does nothing but record each call,
 * name and arguments, through the Java recorder engine.EngineCalls; getters answer a plain value
 * from their arguments or 0. It never calls into the HUD by itself. */
#include <jni.h>

static jobject box(JNIEnv *env, const char *cls, const char *sig, jvalue v) {
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL) return NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
    if (m == NULL) return NULL;
    return (*env)->CallStaticObjectMethodA(env, c, m, &v);
}

static jobject box_int(JNIEnv *env, jint i) {
    jvalue v; v.i = i;
    return box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", v);
}

__attribute__((unused)) static jobject box_float(JNIEnv *env, jfloat f) {
    jvalue v; v.f = f;
    return box(env, "java/lang/Float", "(F)Ljava/lang/Float;", v);
}

__attribute__((unused)) static jobject box_bool(JNIEnv *env, jboolean z) {
    jvalue v; v.z = z;
    return box(env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v);
}

/* Hands name and arguments to engine.EngineCalls.record(String, Object[]). */
static void record(JNIEnv *env, const char *name, int n, jobject *args) {
    jclass obj = (*env)->FindClass(env, "java/lang/Object");
    jobjectArray array = (*env)->NewObjectArray(env, n, obj, NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, array, i, args[i]);
    jclass calls = (*env)->FindClass(env, "engine/EngineCalls");
    if (calls == NULL) return; /* exception pending */
    jmethodID m = (*env)->GetStaticMethodID(env, calls, "record", "(Ljava/lang/String;[Ljava/lang/Object;)V");
    if (m == NULL) return;
    (*env)->CallStaticVoidMethod(env, calls, m, (*env)->NewStringUTF(env, name), array);
}

#define CALL0(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self) { record(env, name, 0, NULL); }

#define CALL_I(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jint a) { \
        jobject args[] = {box_int(env, a)}; record(env, name, 1, args); }

#define CALL_II(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jint a, jint b) { \
        jobject args[] = {box_int(env, a), box_int(env, b)}; record(env, name, 2, args); }

#define CALL_O(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jobject a) { \
        jobject args[] = {a}; record(env, name, 1, args); }

#define CALL_OO(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jobject a, jobject b) { \
        jobject args[] = {a, b}; record(env, name, 2, args); }

/* com.bralalin.CrashUtil (libsupport / libcrashsender) */
CALL_OO(Java_com_bralalin_CrashUtil_addSessionInfo, "addSessionInfo")
CALL_OO(Java_com_bralalin_CrashUtil_addDeviceInfo, "addDeviceInfo")
CALL_O(Java_com_bralalin_CrashUtil_setVersionName, "setVersionName")
CALL_O(Java_com_bralalin_CrashUtil_setDumpFolderPath, "setDumpFolderPath")

/* com.telvinia.cr.GrandGame */
CALL_I(Java_com_telvinia_cr_GrandGame_setClientPort, "setClientPort")
CALL_O(Java_com_telvinia_cr_GrandGame_setClientIp, "setClientIp")

/* com.telvinia.cr.pause.GrandPauseMenu, GrandSettingsMenu */
CALL0(Java_com_telvinia_cr_pause_GrandPauseMenu_resumeGame, "resumeGame")
CALL0(Java_com_telvinia_cr_pause_GrandPauseMenu_exitGame, "exitGame")
CALL0(Java_com_telvinia_cr_pause_GrandPauseMenu_openMapScreen, "openMapScreen")
CALL_II(Java_com_telvinia_cr_pause_GrandSettingsMenu_changeSettingInt, "changeSettingInt")
CALL0(Java_com_telvinia_cr_pause_GrandSettingsMenu_saveSettings, "saveSettings")

/* com.bralalin.BrowserManager */
CALL_I(Java_com_bralalin_BrowserManager_markBrowserAsInitialized, "markBrowserAsInitialized")
CALL_I(Java_com_bralalin_BrowserManager_markSurfaceTextureAsInitialized, "markSurfaceTextureAsInitialized")
