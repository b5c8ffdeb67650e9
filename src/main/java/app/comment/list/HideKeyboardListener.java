package app.comment.list;

import android.view.View;

import androidx.core.app.ActivityCompat;

public final class HideKeyboardListener implements View.OnClickListener {
    public final CommentListFragment fragment;

    /**
     * On click, finishes the fragment's activity after its transition; requireActivity throws if the fragment is
     * detached.
     */
    public HideKeyboardListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityCompat.finishAfterTransition(this.fragment.requireActivity());
    }
}
