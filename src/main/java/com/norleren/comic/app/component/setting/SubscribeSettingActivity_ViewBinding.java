/*
 * Binds the auto-subscribe settings screen's toolbar and RecyclerView list into
 * SubscribeSettingActivity. When only the activity is given, the window's decor view is searched.
 */
package com.norleren.comic.app.component.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class SubscribeSettingActivity_ViewBinding implements Unbinder {
  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeSettingActivity_ViewBinding(SubscribeSettingActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The list is looked up by auto_subscribe_list and must be a RecyclerView; otherwise the
    // lookup fails and names mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.auto_subscribe_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
