/*
 * Exposes methods that page JavaScript calls through a WebView. JavaScript calls arrive on a
 * WebView background thread, so most action methods wrap their arguments in a small Runnable and
 * post it to a handler on the main looper. Each posting method returns at once when no callback is
 * set, and each task reads bridge.callback only when it runs. requestUserInfo answers
 * synchronously with a JSON user id. openPage starts an exported activity of this app that handles
 * a given intent action and passes JSON parameters as string extras.
 */
package app.web.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.model.User;
import app.refresh.listener.WebFragment;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsBridge {

    public static class JsBridgeImpl implements JsBridge {

        /**
         * Null until setCallback is called, and each posting method does nothing while it is null.
         */
        public BridgeCallback callback;
        public Context context;
        /**
         * Bound to the main looper, so tasks posted at the same moment run on the UI thread in the
         * order they were posted.
         */
        public Handler handler;

        public JsBridgeImpl(Context context) {
            this.context = context;
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * The callback can be swapped at any time, and tasks already queued use whichever callback
         * is set when they run.
         */
        public void setCallback(BridgeCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void login() {
            if (callback == null) return;

            // LoginTask needs the callback to be a WebFragment.WebBridgeCallback, because it
            // reaches that callback's fragment.
            handler.post(new LoginTask(this));
        }

        @JavascriptInterface
        public String requestUserInfo() {
            JSONObject jsonObject = new JSONObject();
            try {
                // -1 stays when there is no callback or no current user, giving {"id":-1}.
                int id = -1;
                if (callback != null) {
                    // Requires the callback to be a WebFragment.WebBridgeCallback; any other
                    // subclass throws ClassCastException, which the JSONException catch does not
                    // handle.
                    User user = WebFragment.viewModelOf(((WebFragment.WebBridgeCallback)callback).fragment).getCurrentUser();
                    if (user != null) id = user.id;
                }
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @JavascriptInterface
        public void shareToAll() {
            if (callback == null)return;

            handler.post(new ShareAllTask(this));
        }

        @JavascriptInterface
        public void shareToQQ() {
            if (callback == null)return;

            handler.post(new ShareQQTask(this));
        }

        @JavascriptInterface
        public void shareToWeChat() {
            if (callback == null)return;

            handler.post(new ShareWeChatTask(this));
        }

        /**
         * Returns false for a null action or when no matching activity qualifies, otherwise starts
         * the first qualifying match and returns true.
         */
        @JavascriptInterface
        public boolean openPage(String action, String params) {
            if (action == null) return false;
            String packageName = this.context.getPackageName();
            // Setting the package limits resolution to this app's own activities.
            Intent possibleIntent = new Intent(action)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setPackage(packageName);
            PackageManager packageManager = this.context.getPackageManager();
            List<ResolveInfo> possibleWays = packageManager.queryIntentActivities(possibleIntent, PackageManager.GET_RESOLVED_FILTER);
            for (ResolveInfo way : possibleWays) {
                // A match is skipped unless it has activity info, is exported, and belongs to this
                // package.
                if (way.activityInfo == null
                        || !way.activityInfo.exported
                        || !packageName.equals(way.activityInfo.packageName)) {
                    continue;
                }
                Intent intent = new Intent(action);
                // The explicit class name makes only the checked activity receive the intent.
                intent.setClassName(packageName, way.activityInfo.name);
                // Malformed or null params give an empty bundle, so the activity still starts with
                // no extras.
                intent.putExtras(resolveParams(params));
                this.context.startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * Expects JSON such as {"message":"Saved"}, and a null string, invalid JSON or a missing
         * key is swallowed, so nothing is posted.
         */
        @JavascriptInterface
        public void showMessageToast(String strJson) {
            if (callback == null) return;

            try {
                JSONObject jsonObject = new JSONObject(strJson);
                String value = jsonObject.getString("message");
                handler.post(new ShowToastTask(this, value));
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void startWechatPay(String s1, String s2, String s3) {
            if (callback == null) return;

            handler.post(new WechatPayTask(this, s1, s2, s3));
        }

        @JavascriptInterface
        public void startAlipay(String s1, String s2, String s3) {
            if (callback == null) return;

            handler.post(new AlipayTask(this, s1, s2, s3));
        }

        @JavascriptInterface
        public void saveToPhotosAndOpenWx(String url) {
            if (callback == null) return;

            handler.post(new SaveToPhotosTask(this, url));
        }

        @JavascriptInterface
        public void openAppMarket() {
            if (callback == null) return;

            handler.post(new OpenMarketTask(this));
        }

        @JavascriptInterface
        private Bundle resolveParams(String params) {
            Bundle bage = new Bundle();
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.getString(key);
                    bage.putString(key, value);
                }
            } catch (Exception e) {
                return bage;
            }
            return bage;
        }

    }

}
