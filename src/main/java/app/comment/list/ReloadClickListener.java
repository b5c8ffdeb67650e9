package app.comment.list;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final CommentPageFragment listFragment;

    public ReloadClickListener(CommentPageFragment commentPageFragment) {
        this.listFragment = commentPageFragment;
    }

    @Override
    public final void onClick(View view) {
        // The status layout's showLoading() runs before the view model's refresh(), which is the same call
        // pull-to-refresh makes.
        this.listFragment.getMStateHelper().getLayout().showLoading();
        this.listFragment.getMViewModel().refresh();
    }
}
