package d.e.a;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;

import elritix.io.component.graphic.UnsafeGlideModule;

public final class b_2 extends a_2 {
  public final UnsafeGlideModule a = new UnsafeGlideModule();

  public b_2() {
    // The result of the debug-level check is not used.
    Log.isLoggable("Glide", 3);
  }

  @Override
  public void a(Context context, f_2 builder) {
    // Both overrides pass straight through to the wrapped module.
    a.a(context, builder);
  }

  @Override
  public boolean a() {
    return a.a();
  }

  @Override
  public void a(
      Context context, e_2 glide, k_2 registry) {
    // This factory is registered before the module's own registrations run.
    d.e.a.c.a.b_2.a_2 factory =    new d.e.a.c.a.b_2.a_2();
    registry.a.b(d.e.a.d.c.l_2.class, InputStream.class, factory);
    a.a(context, glide, registry);
  }
}
