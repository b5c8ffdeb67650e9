/*
 * Binds a ChangePassActivity's phone, password and code fields, password toggle, countdown
 * chronometer, submit button and toolbar from its layout, and registers the toggle's click
 * listener. Lookups throw when an id is missing or has the wrong type.
 */
package com.norleren.comic.app.component.accountcenter.changepwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;
import com.dalnetec.i18n.app.R;

import app.main.observer.changepwd.ChangePassToggleListener;

public class ChangePassActivity_ViewBinding implements Unbinder {
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_number, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.change_phone_pass, "field 'mPassword'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.change_code, "field 'mCode'", EditText.class);
    View view;
    // The toggle view is looked up once and reused: it is cast for the field and then given the
    // click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.change_phone_pass_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    target.mPasswordToggle = Utils.castView(view, R.id.change_phone_pass_toggle, "field 'mPasswordToggle'", ImageView.class);
    // ChangePassToggleListener receives both this binding and the target activity.
    view.setOnClickListener(new ChangePassToggleListener(this, target));
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.change_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.change_submit, "field 'mButton'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
