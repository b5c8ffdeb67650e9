/*
 * Wires a BindPhoneActivity's phone and code inputs, countdown chronometer, submit button and
 * toolbar to views from its layout. Each lookup throws at once, naming the field, if the id is
 * missing or the view has another type.
 */
package com.norleren.comic.app.component.accountcenter.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;
import com.dalnetec.i18n.app.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_number, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.bind_code, "field 'mCode'", EditText.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.bind_code_chronometer, "field 'mChronometer'", CountDownChronometer.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'mButton'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  /**
   * Nothing is released here; the target's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
