// Holds the bodies of the methods that Guard, Router and ActivityTracker declare native.
#include <jni.h>
#include <cstdarg>

static jfieldID fid(JNIEnv* e, jobject o, const char* n, const char* s) {
    return e->GetFieldID(e->GetObjectClass(o), n, s);
}

static jobject get(JNIEnv* e, jobject o, const char* n, const char* s) {
    return e->GetObjectField(o, fid(e, o, n, s));
}

static void set(JNIEnv* e, jobject o, const char* n, const char* s, jobject v) {
    e->SetObjectField(o, fid(e, o, n, s), v);
}

static void sset(JNIEnv* e, jclass c, const char* n, const char* s, jobject v) {
    e->SetStaticObjectField(c, e->GetStaticFieldID(c, n, s), v);
}

static jobject make(JNIEnv* e, const char* c, const char* s, ...) {
    jclass k = e->FindClass(c);
    va_list a;
    va_start(a, s);
    jobject r = e->NewObjectV(k, e->GetMethodID(k, "<init>", s), a);
    va_end(a);
    return r;
}

static jobject mainHandler(JNIEnv* e) {
    jclass l = e->FindClass("android/os/Looper");
    jobject m = e->CallStaticObjectMethod(l, e->GetStaticMethodID(l, "getMainLooper", "()Landroid/os/Looper;"));
    return make(e, "android/os/Handler", "(Landroid/os/Looper;)V", m);
}

extern "C" {

JNIEXPORT void JNICALL Java_io_avm_r7_ActivityTracker_avClinit(JNIEnv* e, jclass c) {
    sset(e, c, "INSTANCE", "Lio/avm/r7/ActivityTracker;", make(e, "io/avm/r7/ActivityTracker", "()V"));
}

JNIEXPORT void JNICALL Java_io_avm_r7_ActivityTracker_avInit(JNIEnv* e, jobject t) {
    set(e, t, "handler", "Landroid/os/Handler;", mainHandler(e));
    set(e, t, "activities", "Ljava/util/HashSet;", make(e, "java/util/HashSet", "()V"));
}

JNIEXPORT void JNICALL Java_io_avm_r7_Router_avClinit(JNIEnv* e, jclass c) {
    // PREF_KEY, SCHEME and HOST hold values that the code hides: they stay unassigned.
    sset(e, c, "mainHandler", "Landroid/os/Handler;", mainHandler(e));
}

JNIEXPORT void JNICALL Java_org_lorvolin_jumpking_Guard_avClinit(JNIEnv*, jclass) {
    // EXPECTED, the certificate digest, is a value that the code hides: it stays unassigned.
}

}
