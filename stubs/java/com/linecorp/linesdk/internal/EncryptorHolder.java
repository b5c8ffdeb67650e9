// Stand-in for the LINE SDK's EncryptorHolder, which no registry here serves: the SDK prepares its token
// encryptor ahead of a login; the stand-in keeps no tokens, so there is nothing to prepare.
package com.linecorp.linesdk.internal;

import android.content.Context;

public class EncryptorHolder {
    public static void initializeOnWorkerThread(Context context) {
    }
}
