package com.norleren.comic.app.component.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.norleren.comic.app.widget.CountDownChronometer;
import com.dalnetec.i18n.app.R;

import app.auth.flow.ForgetPasswordClickStub;
import app.auth.flow.LoginClickStub;
import app.auth.flow.RegisterClickStub;

public class AuthorizationFragment_ViewBinding implements Unbinder {
  public AuthorizationFragment_ViewBinding(AuthorizationFragment target, View source) {
    // The fragment holds no view fields; the views are only looked up and the click listeners attached.
    TextView code = c_2.c(source, R.id.authorization_code, "field 'mCode'", TextView.class);
    EditText nickname = c_2.c(source, R.id.authorization_nickname, "field 'mNickname'", EditText.class);
    EditText password = c_2.c(source, R.id.authorization_password, "field 'mPassword'", EditText.class);
    // The results of these calls are discarded; these views are neither kept nor given a listener.
    c_2.a(source, R.id.authorization_password_area, "field 'mPasswordArea'");
    View view;
    // Each clickable id is fetched once into view, so the listener lands on the same instance as
    // the typed local.
    view = c_2.a(source, R.id.authorization_password_toggle, "field 'mPasswordToggle' and method 'onPasswordToggle'");
    ImageView passwordToggle = c_2.a(view, R.id.authorization_password_toggle, "field 'mPasswordToggle'", ImageView.class);
    // Listeners are built with this binding rather than the fragment, so they never receive the
    // fragment through their constructor.
    view.setOnClickListener(new LoginClickStub(this));
    EditText phone = c_2.c(source, R.id.authorization_phone, "field 'mPhone'", EditText.class);
    c_2.a(source, R.id.authorization_register_area, "field 'mRegisterArea'");
    view = c_2.a(source, R.id.countDownChronometer, "field 'mChronometer' and method 'onChronometer'");
    CountDownChronometer chronometer = c_2.a(view, R.id.countDownChronometer, "field 'mChronometer'", CountDownChronometer.class);
    view.setOnClickListener(new RegisterClickStub(this));
    view = c_2.a(source, R.id.authorization_submit, "field 'mSubmit' and method 'onSubmit'");
    Button submit = c_2.a(view, R.id.authorization_submit, "field 'mSubmit'", Button.class);
    view.setOnClickListener(new ForgetPasswordClickStub(this));
    c_2.a(source, R.id.authorization_get_password, "field 'mGetPassword'");
  }
}
