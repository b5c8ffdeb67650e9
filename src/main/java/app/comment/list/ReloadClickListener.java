package app.comment.list;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final CommentListFragment2 listFragment;

    public ReloadClickListener(CommentListFragment2 commentListFragment2) {
        this.listFragment = commentListFragment2;
    }

    @Override
    public final void onClick(View view) {
        // The state helper's a.d() runs before the view model's a(), which is the same call
        // pull-to-refresh makes.
        CommentListFragment2.getStateHelper(this.listFragment).a.d();
        CommentListFragment2.peekViewModel(this.listFragment).a();
    }
}
