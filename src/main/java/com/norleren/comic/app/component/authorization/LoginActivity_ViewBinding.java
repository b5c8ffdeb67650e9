/*
 * Binds LoginActivity's toolbar from the decor view, throwing if R.id.toolbar is missing or not a
 * Toolbar; unbind releases nothing.
 */
package com.norleren.comic.app.component.authorization;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Requires setContentView to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
