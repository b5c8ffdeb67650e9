package app.melroria.navigation;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The toolbar's navigation (back) button of the navigation list page.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final NavigationListFragment owner;

    public NavigationClickListener(NavigationListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = owner.getActivity();
        // Nothing happens when the fragment is no longer attached.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
