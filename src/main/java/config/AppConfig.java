/*
 * Holds app-wide settings in static fields, filled from the package manager, string resources, a
 * native library and channel data read out of the installed APK. getAppDir lazily prepares the
 * cache and i18n folders and records the paths that getI18nDir reuses. loadAppInfo fills the
 * version, bridge names, H5 host and section, and ends by splitting "name&code" values to choose
 * the channel code. Native methods need the library loaded by the static initializer.
 */
package config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalnetec.i18n.app.R;

import apk.channel.ChannelInfo;

import app.core.DeviceIds;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {

    /**
     * Stays "default_2" until loadAppInfo overwrites it, either with the code part of the chosen
     * "name&code" value or with "1".
     */
    public static String channelCode = "default_2";

    /**
     * An empty string marks getAppDir as not yet run, and getAppDir repeats its setup while the
     * value stays empty.
     */
    public static String appDir = "";

    public static String cacheDirPath = "";


    /**
     * Absolute path of the i18n folder under the files directory, recorded by getAppDir and read
     * by getI18nDir.
     */
    public static String i18nDir = "";

    public static String versionName;

    public static String jsBridgeScheme;
    public static String jsBridgeMethodCallHost;
    public static String jsBridgeNavigatorHost;
    public static String h5UrlHost;

    public static int section;

    // The section under the name the welfare check-in sends it by; loadAppInfo sets both.
    public static int platformId;

    /**
     * Creates web_cache under the cache directory and examplestudio/i18n under the files directory
     * if they are missing, records their paths, then takes appDir from DeviceIds. Later calls
     * return appDir without touching the file system.
     */
    public static String getAppDir(Context context) {
        if ("".equals(appDir)) {
            File cacheDir = context.getCacheDir();
            cacheDirPath = cacheDir.getAbsolutePath();
            File webCacheDir = new File(cacheDir, "web_cache");
            if (!webCacheDir.exists()) {
                webCacheDir.mkdirs();
            }

            File appDirFile = new File(context.getFilesDir(), "examplestudio/i18n");
            if (!appDirFile.exists()) {
                appDirFile.mkdirs();
            }
            i18nDir = appDirFile.getAbsolutePath();
            appDir = DeviceIds.loadIdentityId();
        }
        return appDir;
    }

    public static void loadAppInfo(Context context) {
        System.out.println("current : " + getInfo());

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = appInfo.versionName;
            int versionCode = appInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        jsBridgeScheme = context.getString(R.string.js_bridge_scheme);
        jsBridgeMethodCallHost = context.getString(R.string.js_bridge_method_call_host);
        jsBridgeNavigatorHost = context.getString(R.string.js_bridge_navigator_host);
        String jsBridgeCallBack = context.getString(R.string.js_bridge_callback);
        h5UrlHost = baseH5UrlHost();
        // Integer.valueOf throws NumberFormatException if the native section text is not a plain
        // integer, which ends loadAppInfo before the channel code is set.
        section = Integer.valueOf(getSection());
        platformId = section;
        cacheDirPath = context.getCacheDir().getAbsolutePath();
        String apkPath;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            apkPath = applicationInfo == null ? null : applicationInfo.sourceDir;
        } catch (Throwable e) {
            apkPath = null;
        }
        ChannelInfo channel = null;
        if (!TextUtils.isEmpty(apkPath)) {
            File data = new File(apkPath);
            Map<String, String> encodeInfoMap = null;
            try {
                // Channel data embedded in the installed APK, as JSON
                String encodeData = apk.reader.ImageLoader.readFileText(data);
                if (encodeData == null) {
                    encodeData = null;
                } else {
                    // Each top-level key is copied with its string value; invalid JSON leaves the
                    // map null, so no channel is built.
                    JSONObject jsonObject = new JSONObject(encodeData);
                    Iterator<?> keys = jsonObject.keys();
                    encodeInfoMap = new HashMap<String, String>();
                    while (keys.hasNext()) {
                        String encodeKey = keys.next().toString();
                        encodeInfoMap.put(encodeKey, jsonObject.getString(encodeKey));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                encodeInfoMap = null;
            }
            if (encodeInfoMap != null) {
                // The "channel" entry becomes the name and is removed, so ChannelInfo receives
                // only the remaining fields.
                String channelName = encodeInfoMap.get("channel");
                encodeInfoMap.remove("channel");
                channel = new ChannelInfo(channelName, encodeInfoMap);
            }
        }
        // Fallback used when the APK holds no channel data; it splits into ["Official", "1"].
        String defaultVC = "Official&1";
        if (channel == null) {
            defaultVC = defaultVC;
        } else {
            defaultVC = channel.channel;
        }
        String vc = DeviceIds.loadInstallationId(context, defaultVC);
        // Values have the form "name&code"
        String[] vcsub = defaultVC.split("&");
        String[] vsub = vc.split("&");

        String channelCode = "1";
        // Example: defaultVC "Official&1" and vc "X&5" both split into two parts, so channelCode
        // becomes "1", taken from defaultVC. If either value lacks exactly one "&", the code stays
        // at "1".
        if (vsub.length == 2 && vcsub.length == 2) {
            String vstring = vsub[1];
            String caf = vcsub[0];
            channelCode = vcsub[1];
        }
        AppConfig.channelCode = channelCode;
    }

    /**
     * Relies on getAppDir having recorded i18nDir, and recreates the folder if it was deleted.
     */
    public static File getI18nDir() {
        File i18nDir = new File(AppConfig.i18nDir);
        if (!i18nDir.exists()) {
            i18nDir.mkdirs();
        }
        return i18nDir;
    }


    static {
        // Loads the library behind every native method here. If loading fails, class
        // initialization fails and no member is usable.
        System.loadLibrary("cfg");
    }

    public static native String baseH5Url();

    public static native String baseH5UrlHost();

    public static native String baseUrl();

    public static native String baseUrlHost();

    /**
     * Joins with no separator, so any slash between host and path must come from baseH5Url's
     * value; getTermUrl works the same way.
     */
    public static String getPrivacyAgreementUrl() {
        return baseH5Url() + "main/privacy_agreement";
    }

    public static native String googleAppId();

    public static native String googleBillingKey();

    public static native String miPushId();

    public static native String miPushKey();

    public static native String channelAlipay();

    public static native String channelWechat();

    public static native String channelIpaynow();


    // The path segment that the feedback pages share.
    public static String FEEDBACK = "feedback";

    /**
     * Written out in full rather than built from FEEDBACK, so changing FEEDBACK leaves these two
     * paths as they are.
     */
    public static String myListPath = "feedback/mylist";

    public static String comicListPath = "feedback/comic_list";

    public static native String umengKey();

    public static native String wechatAppId();

    public static native String qqAppID();

    public static native String qqLoginUrl();

    public static native String paypalClientId();

    public static native String lineChannelID();

    public static String getTermUrl() {
        return baseH5Url() + "main/term";
    }

    public static native String getInfo();

    public static native String UA();

    public static native String getSection();
}
