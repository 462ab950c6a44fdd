// Bodies of the natives that Guard and ActivityTracker declare.
#include <jni.h>

#define STR "Ljava/lang/String;"
#define EDITOR "Landroid/content/SharedPreferences$Editor;"
#define GET_SIGNATURES 64
#define GET(T, o, n) e->Get##T##Field(o, fid(e, e->GetObjectClass(o), n))
#define SET(T, o, n, v) e->Set##T##Field(o, fid(e, e->GetObjectClass(o), n), v)
#define SSET(c, n, v) e->SetStaticObjectField(c, fid(e, c, n), v)
#define CALL(T, o, n, s, ...) e->Call##T##Method(o, e->GetMethodID(e->GetObjectClass(o), n, s), ##__VA_ARGS__)
#define SCALL(T, c, n, s, ...) e->CallStatic##T##Method(e->FindClass(c), e->GetStaticMethodID(e->FindClass(c), n, s), ##__VA_ARGS__)
#define NEW(c, s, ...) e->NewObject(e->FindClass(c), e->GetMethodID(e->FindClass(c), "<init>", s), ##__VA_ARGS__)
#define TRACKER(m, ...) extern "C" JNIEXPORT void JNICALL Java_io_avm_r7_ActivityTracker_##m(JNIEnv* e, jobject t, ##__VA_ARGS__)
#define GUARD(r, m, ...) extern "C" JNIEXPORT r JNICALL Java_org_lorvolin_jumpking_Guard_##m(JNIEnv* e, jclass c, ##__VA_ARGS__)

// The field that class k declares under the name n, of any type and access.
static jfieldID fid(JNIEnv* e, jclass k, const char* n) {
    return e->FromReflectedField(CALL(Object, k, "getDeclaredField", "(" STR ")Ljava/lang/reflect/Field;", e->NewStringUTF(n)));
}

static jlong now(JNIEnv* e) { return SCALL(Long, "java/lang/System", "currentTimeMillis", "()J"); }

extern "C" JNIEXPORT void JNICALL Java_io_avm_r7_ActivityTracker_avClinit(JNIEnv* e, jclass c) {
    SSET(c, "INSTANCE", NEW("io/avm/r7/ActivityTracker", "()V"));
}

TRACKER(avInit) {
    SET(Object, t, "activities", NEW("java/util/HashSet", "()V"));
}

TRACKER(a, jobject p0) {
    if (!GET(Boolean, t, "initialized")) {
        jobject app = CALL(Object, p0, "getApplication", "()Landroid/app/Application;");
        SET(Object, t, "application", app);
        CALL(Void, app, "registerActivityLifecycleCallbacks", "(Landroid/app/Application$ActivityLifecycleCallbacks;)V", t);
        CALL(Void, app, "registerComponentCallbacks", "(Landroid/content/ComponentCallbacks;)V", t);
        SET(Boolean, t, "initialized", true);
    }
}

TRACKER(c) {
    jobject id = CALL(Object, SCALL(Object, "java/util/UUID", "randomUUID", "()Ljava/util/UUID;"), "toString", "()" STR);
    SET(Object, t, "sessionId", id);
    SET(Object, t, "session", NEW("io/avm/r7/Session", "(" STR "J)V", id, now(e)));
}

TRACKER(d, jboolean p0) {
    if (p0 == GET(Boolean, t, "foreground")) return;
    SET(Boolean, t, "foreground", p0);
    CALL(Void, t, p0 ? "c" : "e", "()V");
}

TRACKER(e) {
    jobject session = GET(Object, t, "session");
    if (!session) return;
    SET(Long, session, "end", now(e));
    CALL(Void, t, "g", "()V");
}

TRACKER(g) {
    jobject prefs = GET(Object, t, "prefs");
    if (!prefs) return;
    jobject editor = CALL(Object, prefs, "edit", "()" EDITOR);
    CALL(Object, editor, "putString", "(" STR STR ")" EDITOR, e->NewStringUTF("session"), GET(Object, t, "sessionId"));
    CALL(Void, editor, "apply", "()V");
}

TRACKER(onActivityStarted, jobject p0) {
    CALL(Boolean, GET(Object, t, "activities"), "add", "(Ljava/lang/Object;)Z", p0);
    CALL(Void, t, "d", "(Z)V", true);
}

TRACKER(onActivityStopped, jobject p0) {
    jobject activities = GET(Object, t, "activities");
    CALL(Boolean, activities, "remove", "(Ljava/lang/Object;)Z", p0);
    if (CALL(Boolean, activities, "isEmpty", "()Z")) CALL(Void, t, "d", "(Z)V", false);
}

TRACKER(onActivityResumed, jobject p0) {
    SET(Object, t, "previous", GET(Object, t, "current"));
    jobject name = CALL(Object, CALL(Object, p0, "getClass", "()Ljava/lang/Class;"), "getName", "()" STR);
    SET(Object, t, "current", NEW("io/avm/r7/ActivityEntry", "(" STR "J)V", name, now(e)));
}

TRACKER(onLowMemory) { CALL(Void, t, "g", "()V"); }
TRACKER(onActivityCreated, jobject, jobject) {}
TRACKER(onActivityPaused, jobject) {}
TRACKER(onActivityDestroyed, jobject) {}
TRACKER(onActivitySaveInstanceState, jobject, jobject) {}
TRACKER(onConfigurationChanged, jobject) {}

// Guard's EXPECTED hides its value: it stays unassigned.
GUARD(void, avClinit) {}

GUARD(jboolean, admit, jobject p0) {
    jobject expected = e->GetStaticObjectField(c, fid(e, c, "EXPECTED"));
    if (!expected || !SCALL(Boolean, "java/security/MessageDigest", "isEqual", "([B[B)Z", p0, expected)) return false;
    SSET(c, "trusted", p0);
    return true;
}

GUARD(void, require, jobject p0) {
    jobject pm = CALL(Object, p0, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    jobject name = CALL(Object, p0, "getPackageName", "()" STR);
    jobject info = CALL(Object, pm, "getPackageInfo", "(" STR "I)Landroid/content/pm/PackageInfo;", name, GET_SIGNATURES);
    if (e->ExceptionCheck()) return;
    jobjectArray signatures = (jobjectArray) GET(Object, info, "signatures");
    if (signatures && e->GetArrayLength(signatures)) {
        jobject cert = CALL(Object, e->GetObjectArrayElement(signatures, 0), "toByteArray", "()[B");
        jobject md = SCALL(Object, "java/security/MessageDigest", "getInstance", "(" STR ")Ljava/security/MessageDigest;", e->NewStringUTF("SHA-256"));
        if (Java_org_lorvolin_jumpking_Guard_admit(e, c, CALL(Object, md, "digest", "([B)[B", cert))) return;
    }
    e->ThrowNew(e->FindClass("java/lang/SecurityException"), "signature not admitted");
}

GUARD(jobject, openLogo, jobject p0) {
    Java_org_lorvolin_jumpking_Guard_require(e, c, p0);
    if (e->ExceptionCheck()) return nullptr;
    jobject assets = CALL(Object, p0, "getAssets", "()Landroid/content/res/AssetManager;");
    jobject in = CALL(Object, assets, "open", "(" STR ")Ljava/io/InputStream;", e->NewStringUTF("logo"));
    if (e->ExceptionCheck()) return nullptr;
    jobject bytes = CALL(Object, in, "readAllBytes", "()[B");
    CALL(Void, in, "close", "()V");
    return SCALL(Object, "org/lorvolin/jumpking/Guard", "decode", "([B)[B", bytes);
}
