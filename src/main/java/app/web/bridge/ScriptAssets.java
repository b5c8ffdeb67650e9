/*
 * Checks URLs against a small allow-list of script file names and opens app assets by name.
 * openAsset prints the IOException and returns null when an asset cannot be opened, so callers
 * must handle null.
 */
package app.web.bridge;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class ScriptAssets {

    /**
     * Public and mutable, so names added later also pass getAllowedScriptName.
     */
    public static Set<String> allowedScripts = new HashSet<>();

    static {
        allowedScripts.add("interactor_proxy.js");
        allowedScripts.add("axios.min.js");
        allowedScripts.add("zepto.min.js");
    }

    public static InputStream openAsset(Context context, String assetName) {
        try {
            return context.getAssets().open(assetName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches the last path segment without regard to case and returns the URL's own casing, so a
     * path ending /js/Zepto.min.js returns "Zepto.min.js". The query is not part of that segment,
     * so a trailing ?v=2 still matches.
     */
    public static String getAllowedScriptName(String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            String lastSegment = uri.getLastPathSegment();
            for (String script : allowedScripts) {
                if (script.equalsIgnoreCase(lastSegment)) return lastSegment;
            }
        }
        return null;
    }

}
