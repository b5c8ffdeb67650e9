/*
 * Checks an AuthorizationFragment layout and attaches click listeners. Each required view is
 * looked up and type-checked, and three views get click-stub listeners built with this binding.
 * Any missing id or wrong view type makes construction throw, so the layout must contain every
 * listed id.
 */
package com.norleren.comic.app.component.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.CountDownChronometer;
import com.dalnetec.i18n.app.R;

import app.auth.flow.ForgetPasswordClickStub;
import app.auth.flow.LoginClickStub;
import app.auth.flow.RegisterClickStub;

public class AuthorizationFragment_ViewBinding implements Unbinder {
  public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View source) {
    // The fragment holds no view fields; the views are only looked up and the click listeners attached.
    TextView code = Utils.findRequiredViewAsType(source, R.id.authorization_code, "field 'mCode'", TextView.class);
    EditText nickname = Utils.findRequiredViewAsType(source, R.id.authorization_nickname, "field 'mNickname'", EditText.class);
    EditText password = Utils.findRequiredViewAsType(source, R.id.authorization_password, "field 'mPassword'", EditText.class);
    // The result is discarded, but the call still throws if the password area is missing.
    Utils.findRequiredView(source, R.id.authorization_password_area, "field 'mPasswordArea'");
    View view;
    view = Utils.findRequiredView(source, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    // castView checks that the toggle is an ImageView; the listener below goes on the same view.
    ImageView passwordToggle = Utils.castView(view, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
    // The password toggle receives a LoginClickStub.
    view.setOnClickListener(new LoginClickStub(this));
    EditText phone = Utils.findRequiredViewAsType(source, R.id.authorization_phone, "field 'mPhone'", EditText.class);
    Utils.findRequiredView(source, R.id.authorization_register_area, "field 'mRegisterArea'");
    view = Utils.findRequiredView(source, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
    CountDownChronometer chronometer = Utils.castView(view, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
    // The chronometer view receives a RegisterClickStub.
    view.setOnClickListener(new RegisterClickStub(this));
    view = Utils.findRequiredView(source, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
    Button submit = Utils.castView(view, R.id.authorization_submit, "field 'mSubmit'", Button.class);
    // The submit button receives a ForgetPasswordClickStub.
    view.setOnClickListener(new ForgetPasswordClickStub(this));
    // Presence check only; the get-password view gets no listener here.
    Utils.findRequiredView(source, R.id.authorization_get_password, "field 'mGetPassword'");
  }

  /**
   * No listeners are removed; they stay on the views after unbind.
   */
  @Override
  public void unbind() {
  }
}
