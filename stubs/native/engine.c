/* Stand-in of the game's native libraries (libGAME, libgrand, libsupport, libcrashsender).
 * It exports every native method the Java code declares and does nothing but record each call,
 * name and arguments, through the Java recorder engine.EngineCalls; getters answer a plain value
 * from their arguments or 0, but a vehicle's seat count is the one the engine's part set in
 * engine.EngineCalls. It never calls into the HUD by itself. */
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

static jobject box_float(JNIEnv *env, jfloat f) {
    jvalue v; v.f = f;
    return box(env, "java/lang/Float", "(F)Ljava/lang/Float;", v);
}

static jobject box_bool(JNIEnv *env, jboolean z) {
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

#define CALL_III(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jint a, jint b, jint c) { \
        jobject args[] = {box_int(env, a), box_int(env, b), box_int(env, c)}; record(env, name, 3, args); }

#define CALL_IIII(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jint a, jint b, jint c, jint d) { \
        jobject args[] = {box_int(env, a), box_int(env, b), box_int(env, c), box_int(env, d)}; \
        record(env, name, 4, args); }

#define CALL_IIIO(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jint a, jint b, jint c, jobject d) { \
        jobject args[] = {box_int(env, a), box_int(env, b), box_int(env, c), d}; record(env, name, 4, args); }

#define CALL_Z(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jboolean a) { \
        jobject args[] = {box_bool(env, a)}; record(env, name, 1, args); }

#define CALL_F(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jfloat a) { \
        jobject args[] = {box_float(env, a)}; record(env, name, 1, args); }

#define CALL_FFF(sym, name) \
    JNIEXPORT void JNICALL sym(JNIEnv *env, jobject self, jfloat a, jfloat b, jfloat c) { \
        jobject args[] = {box_float(env, a), box_float(env, b), box_float(env, c)}; record(env, name, 3, args); }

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

/* com.nvidia.devtech.NvUtil */
CALL_OO(Java_com_nvidia_devtech_NvUtil_setAppLocalValue, "setAppLocalValue")

/* com.nvidia.devtech.NvEventQueueActivity */
CALL_O(Java_com_nvidia_devtech_NvEventQueueActivity_sendRPC, "sendRPC")
CALL_Z(Java_com_nvidia_devtech_NvEventQueueActivity_setAntiPause, "setAntiPause")
CALL_I(Java_com_nvidia_devtech_NvEventQueueActivity_swipeWeaponButton, "swipeWeaponButton")
CALL_I(Java_com_nvidia_devtech_NvEventQueueActivity_clickSpeedButton, "clickSpeedButton")
CALL_F(Java_com_nvidia_devtech_NvEventQueueActivity_rotatePlayer, "rotatePlayer")
CALL_Z(Java_com_nvidia_devtech_NvEventQueueActivity_setVoiceRecordStatus, "setVoiceRecordStatus")
CALL_IIII(Java_com_nvidia_devtech_NvEventQueueActivity_setRadarRect, "setRadarRect")
CALL_IIIO(Java_com_nvidia_devtech_NvEventQueueActivity_sendDialogResponse, "sendDialogResponse")
CALL_Z(Java_com_nvidia_devtech_NvEventQueueActivity_togglePlayerTags, "togglePlayerTags")
CALL_Z(Java_com_nvidia_devtech_NvEventQueueActivity_toggleKillList, "toggleKillList")
CALL_I(Java_com_nvidia_devtech_NvEventQueueActivity_setNativeFpsValueSettings, "setNativeFpsValueSettings")
CALL_III(Java_com_nvidia_devtech_NvEventQueueActivity_setNativeHudElementPosition, "setNativeHudElementPosition")
CALL_III(Java_com_nvidia_devtech_NvEventQueueActivity_setNativeHudElementScale, "setNativeHudElementScale")
CALL0(Java_com_nvidia_devtech_NvEventQueueActivity_onSettingsWindowSave, "onSettingsWindowSave")
CALL_I(Java_com_nvidia_devtech_NvEventQueueActivity_onSettingsWindowDefaults, "onSettingsWindowDefaults")
CALL_IIII(Java_com_nvidia_devtech_NvEventQueueActivity_touchEvent, "touchEvent")
CALL_FFF(Java_com_nvidia_devtech_NvEventQueueActivity_accelerometerEvent, "accelerometerEvent")

/* A vehicle's seats as the engine's part set them in engine.EngineCalls; 0, "not known yet", until then. */
JNIEXPORT jint JNICALL Java_com_nvidia_devtech_NvEventQueueActivity_getVehSeatsCount(JNIEnv *env, jclass cls,
        jint vehicleId) {
    jobject args[] = {box_int(env, vehicleId)};
    record(env, "getVehSeatsCount", 1, args);
    jclass calls = (*env)->FindClass(env, "engine/EngineCalls");
    if (calls == NULL) return 0;
    jmethodID m = (*env)->GetStaticMethodID(env, calls, "vehSeatsCount", "(I)I");
    if (m == NULL) return 0;
    return (*env)->CallStaticIntMethod(env, calls, m, vehicleId);
}

/* The engine's widgets stand as 64-pixel squares whose corner is at (id, id). */
JNIEXPORT jobject JNICALL Java_com_nvidia_devtech_NvEventQueueActivity_getGameWidgetRect(JNIEnv *env, jclass cls,
        jint widgetId) {
    jobject args[] = {box_int(env, widgetId)};
    record(env, "getGameWidgetRect", 1, args);
    jclass rect = (*env)->FindClass(env, "android/graphics/Rect");
    if (rect == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, rect, "<init>", "(IIII)V");
    if (init == NULL) return NULL;
    return (*env)->NewObject(env, rect, init, widgetId, widgetId, widgetId + 64, widgetId + 64);
}
