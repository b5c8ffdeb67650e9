/*
 * Glide's generated module returns this factory from getRequestManagerFactory, so the request
 * managers Glide builds through it are the app's ImageRequestManager subclass.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.imageload.ImageRequestManager;

/**
 * Builds an ImageRequestManager for each lifecycle and tree node.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    // Each call makes a new manager and passes all four arguments through unchanged.
    return new ImageRequestManager(glide, lifecycle, treeNode, context);
  }
}
