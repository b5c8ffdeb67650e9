package app.genre.list.ui;

import android.view.View;

/**
 * The retry action of the genre list's error state: shows loading and loads the first page again.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final GenreListFragment owner;

    public ActionClickListener(GenreListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        GenreListFragment.showLoadingState(owner);
        GenreListFragment.getViewModelOf(owner).loadPage(0);
    }
}
