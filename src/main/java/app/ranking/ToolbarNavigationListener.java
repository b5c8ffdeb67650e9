package app.ranking;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The ranking toolbar's back button: closes the hosting screen.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final RankingFragment owner;

    public ToolbarNavigationListener(RankingFragment owner) {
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
