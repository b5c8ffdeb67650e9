/*
 * Glide's app module, which passes option setup, the manifest-parsing choice and component
 * registration on to one UnsafeGlideModule instance. Component registration first swaps in the
 * OkHttp loader for GlideUrl streams, then lets that module register its own, so its choices come
 * last.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import elritix.io.component.graphic.UnsafeGlideModule;

/**
 * Glide's generated module, found by Glide under this name through reflection.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The single delegate that applyOptions, isManifestParsingEnabled and registerComponents all
   * forward to.
   */
  public final UnsafeGlideModule a = new UnsafeGlideModule();

  public GeneratedAppGlideModuleImpl(Context context) {
    // The result of the debug-level check is not used.
    Log.isLoggable("Glide", 3);
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    a.applyOptions(context, builder);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return a.isManifestParsingEnabled();
  }

  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    OkHttpUrlLoader.Factory factory =    new OkHttpUrlLoader.Factory();
    // Runs before the delegate registers, so a replace by the delegate for the same
    // GlideUrl-to-InputStream pair would take its place.
    registry.replace(GlideUrl.class, InputStream.class, factory);
    a.registerComponents(context, glide, registry);
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // Empty, so no module class is excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
