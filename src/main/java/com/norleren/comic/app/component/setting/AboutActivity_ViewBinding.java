/*
 * Wires the About screen. The toolbar, version text and logo are assigned to the activity, and the
 * service-terms and privacy-policy views get click listeners that receive both this binding and
 * the activity. The one-argument constructor searches the window's decor view.
 */
package com.norleren.comic.app.component.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

import app.setting.listener.AboutPrivacyPolicyClickListener;
import app.setting.listener.AboutServiceTermsClickListener;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mLogo = Utils.findRequiredView(source, R.id.about_logo, "field 'mLogo'");
    // One local variable is reused for each clickable view, because only its listener is needed
    // after the lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.about_service_terms, "method 'clickServiceTerms'");
    view.setOnClickListener(new AboutServiceTermsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.about_privacy_policy, "method 'clickProvacyPolicy'");
    view.setOnClickListener(new AboutPrivacyPolicyClickListener(this, target));
  }

  @Override
  public void unbind() {
  }
}
