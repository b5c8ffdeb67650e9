/*
 * Stand-in for the app's native configuration library libcfg, which config/AppConfig.java loads with
 * System.loadLibrary("cfg"). build/prepare.sh compiles it for the machine the build runs on.
 * Each native method returns a setting: the Java system property "cfg.<method>" when it is set, else a
 * default that names the backend stand-in on this machine (127.0.0.1). No key here is real: the keys and
 * ids of the sign-in, billing and push services are empty.
 */
#include <jni.h>
#include <stdio.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    char key[64];
    snprintf(key, sizeof key, "cfg.%s", name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, key),
                                                    (*env)->NewStringUTF(env, fallback));
}

#define SETTING(method, fallback) \
    JNIEXPORT jstring JNICALL Java_config_AppConfig_##method(JNIEnv *env, jclass cls) { \
        return setting(env, #method, fallback); \
    }

SETTING(baseUrl, "http://127.0.0.1:8707/")
SETTING(baseUrlHost, "127.0.0.1")
/* The in-app web pages' base: https, the only form ActWebActivity shows in the app; it names this machine. */
SETTING(baseH5Url, "https://127.0.0.1:8707/h5/")
SETTING(baseH5UrlHost, "127.0.0.1")
SETTING(UA, "reader-app/Android")
SETTING(getSection, "3")
SETTING(getInfo, "libcfg stand-in: settings from the cfg.* system properties")
SETTING(googleAppId, "")
SETTING(googleBillingKey, "")
SETTING(miPushId, "")
SETTING(miPushKey, "")
SETTING(channelAlipay, "")
SETTING(channelWechat, "")
SETTING(channelIpaynow, "")
SETTING(umengKey, "")
SETTING(wechatAppId, "")
SETTING(qqAppID, "")
SETTING(qqLoginUrl, "")
SETTING(paypalClientId, "")
SETTING(lineChannelID, "")
