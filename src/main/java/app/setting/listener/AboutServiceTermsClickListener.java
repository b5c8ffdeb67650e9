/*
 * Butter Knife click listener that calls the about screen's service terms handler with the clicked
 * view.
 */
package app.setting.listener;

import android.view.View;

import com.norleren.comic.app.component.setting.AboutActivity;
import com.norleren.comic.app.component.setting.AboutActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * As with the privacy policy listener, the base class filters rapid repeat clicks before doClick
 * runs.
 */
public class AboutServiceTermsClickListener extends DebouncingOnClickListener {

    public final AboutActivity target;

    public AboutServiceTermsClickListener(AboutActivity_ViewBinding aboutActivityViewBinding, AboutActivity aboutActivity) {
        this.target = aboutActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.clickServiceTerms(view);
    }
}
