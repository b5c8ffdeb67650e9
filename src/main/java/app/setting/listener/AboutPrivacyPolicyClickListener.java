/*
 * Butter Knife click listener that calls the about screen's privacy policy handler with the
 * clicked view.
 */
package app.setting.listener;

import android.view.View;

import com.norleren.comic.app.component.setting.AboutActivity;
import com.norleren.comic.app.component.setting.AboutActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base class drops rapid repeat clicks before they reach doClick.
 */
public class AboutPrivacyPolicyClickListener extends DebouncingOnClickListener {

    public final AboutActivity target;

    public AboutPrivacyPolicyClickListener(AboutActivity_ViewBinding aboutActivityViewBinding, AboutActivity aboutActivity) {
        this.target = aboutActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.clickProvacyPolicy(view);
    }
}
