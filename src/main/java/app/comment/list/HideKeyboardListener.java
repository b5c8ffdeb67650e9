package app.comment.list;

import android.view.View;

import b.h.a.b_2;

public final class HideKeyboardListener implements View.OnClickListener {
    public final CommentListFragment fragment;

    /**
     * On click, passes the fragment's activity to b_2.b; requireActivity throws if the fragment is
     * detached.
     */
    public HideKeyboardListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        b_2.b(this.fragment.requireActivity());
    }
}
