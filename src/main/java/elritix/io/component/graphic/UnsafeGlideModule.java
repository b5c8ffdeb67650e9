package elritix.io.component.graphic;

import android.content.Context;

import d.e.a.c.a.b_2;
import d.e.a.d.c.l_2;
import image.glide.e_2;
import d.e.a.f.a_2;
import image.glide.k_2;

import java.io.InputStream;

import l.F;

/**
 * https-certificate-trust
 */

public class UnsafeGlideModule extends a_2 {

    @Override
    public void a(Context context, e_2 glide, k_2 registry) {
        // Construction failures are rethrown unchecked, so module setup stops rather than
        // registering without a client.
        F client = null;
        try {
            F.a_2 builder = new F.a_2();
            client = new F(builder);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        b_2.a_2 factory = new b_2.a_2(client);
        // Registers the factory built on this client for loading l_2 models as InputStream.
        registry.a.b(l_2.class, InputStream.class, factory);
    }
}
