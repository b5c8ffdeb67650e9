/*
 * Binds SubscribeRecordActivity's toolbar, found by default from the window's decor view. A
 * missing or mistyped toolbar id throws, and unbind releases nothing.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class SubscribeRecordActivity_ViewBinding implements Unbinder {
  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target) {
    // Needs the content view already set, since the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeRecordActivity_ViewBinding(SubscribeRecordActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
