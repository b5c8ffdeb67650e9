/*
 * Routes debounced clicks on the password visibility toggle to the change-password activity.
 */
package app.main.observer.changepwd;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity;
import com.norleren.comic.app.component.accountcenter.changepwd.ChangePassActivity_ViewBinding;

/**
 * DebouncingOnClickListener from ButterKnife drops clicks that come too quickly after one another,
 * so doClick runs once for a rapid burst.
 */
public class ChangePassToggleListener extends DebouncingOnClickListener {
    public final ChangePassActivity activity;

    public ChangePassToggleListener(ChangePassActivity_ViewBinding target, ChangePassActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed on unchanged, and ChangePassActivity.onPasswordToggle decides
        // what the toggle does.
        activity.onPasswordToggle(view);
    }
}
