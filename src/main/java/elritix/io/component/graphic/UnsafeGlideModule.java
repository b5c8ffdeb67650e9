/*
 * Builds an OkHttp client whose TLS layer uses the app's DefaultTrustManager and
 * DefaultHostnameVerifier, then makes Glide load every GlideUrl through that client. Glide calls
 * registerComponents while it initializes, so image requests made after that go through this
 * loader.
 */
package elritix.io.component.graphic;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import app.imageload.DefaultHostnameVerifier;
import app.imageload.DefaultTrustManager;
import okhttp3.OkHttpClient;

/**
 * https-certificate-trust
 */

public class UnsafeGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = null;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            DefaultTrustManager trustManager = new DefaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            // The same trust manager instance goes to both the SSLContext and the builder, because
            // OkHttp takes the trust manager alongside the socket factory and the two must agree.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            builder.hostnameVerifier(new DefaultHostnameVerifier());
            client = builder.build();
        } catch (Exception e) {
            // Any failure while creating or initializing the TLS context is rethrown unchecked, so
            // Glide setup stops instead of quietly keeping its default network loader.
            throw new RuntimeException(e);
        }


        // client is non-null here, because every failure above leaves through the throw.
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(client);
        // Registers the factory built on this client for loading GlideUrl models as InputStream.
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }
}
