/*
 * Creates and caches two identifiers, each kept in its own small file so the value survives
 * restarts. On its first call, each loader writes its file if the file is absent, reads it back,
 * and keeps the text in a static field; later calls return that field without touching disk. Both
 * loaders are static synchronized methods and share the class lock, so concurrent first calls run
 * one at a time. Any I/O failure is rethrown as an unchecked RuntimeException.
 */
package app.core;

import android.content.Context;

import config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIds {

    public static String installationId;
    public static String identityId;

    /**
     * The given id is written only if the file does not exist yet, so once it exists later
     * arguments are ignored and the stored text is returned.
     */
    public static synchronized String loadInstallationId(Context context, String id) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    FileOutputStream fos = new FileOutputStream(installation);
                    fos.write(id.getBytes());
                    fos.close();
                }
                installationId = readFileText(installation);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    public static synchronized String loadIdentityId() {
        if (identityId == null) {
            File identity = new File(AppConfig.getI18nDir(), "IDENTITY");
            try {
                if (!identity.exists()) {
                    // A random UUID is generated only when the file is missing, so the value stays
                    // the same until that file is deleted.
                    String uuid = UUID.randomUUID().toString();
                    FileOutputStream fos = new FileOutputStream(identity);
                    fos.write(uuid.getBytes());
                    fos.close();
                }
                identityId = readFileText(identity);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return identityId;
    }

    /**
     * Reads the whole file into an array sized from its length and decodes it with the platform
     * default charset.
     */
    public static String readFileText(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int)f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

}
