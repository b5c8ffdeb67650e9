// Stand-in for MMKV (com.tencent:mmkv-static), whose native libmmkv.so cannot load under Robolectric on a host JVM:
// a key-value store per id, kept in a map and written to a properties file under the root directory that
// initialize(context) sets (the app's files dir + "/mmkv"), so values survive a restart. Only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> STORES = new HashMap<>();
    private static String rootDir;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new RuntimeException("cannot read " + file, e);
            }
        }
    }

    /** Sets the root directory to the context's files dir + "/mmkv" and returns it. */
    public static synchronized String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        rootDir = root.getAbsolutePath();
        STORES.clear();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = STORES.get(mmapID);
        if (store == null) {
            try {
                store = new MMKV(new File(rootDir, URLEncoder.encode(mmapID, "UTF-8")));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            STORES.put(mmapID, store);
        }
        return store;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    /** The keys of this store, or null when it holds none (as the native store answers). */
    public synchronized String[] allKeys() {
        if (values.isEmpty()) {
            return null;
        }
        return values.stringPropertyNames().toArray(new String[0]);
    }
}
