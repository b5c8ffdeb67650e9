/*
 * Handles child-view clicks in the comment list and reacts only to the like view. It first checks
 * the network. Without a connection it shows a hint; with one it hands a load action to the
 * fragment's login gate.
 */
package app.comment.list;

import android.view.View;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dalnetec.i18n.app.R;


public final class CommentLikeListener extends OnItemChildClickListener {
    public final CommentPageFragment listFragment;

    public CommentLikeListener(CommentPageFragment commentPageFragment) {
        this.listFragment = commentPageFragment;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        boolean isLikeButton;
        // A null view gives a null id, so the click is not treated as a like.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId != null && viewId.intValue() == R.id.comment_item_like) {
            isLikeButton = true;
        } else {
            isLikeButton = false;
        }
        if (isLikeButton) {
            // without a connection only a hint is shown
            if (!ToastUtils.isNetworkAvailable(this.listFragment.getContext())) {
                // Both the toast and its message string come from the fragment's context.
                ToastUtils.showToast(this.listFragment.getContext(), (CharSequence) this.listFragment.getString(R.string.not_connected_to_network));
            } else {
                // The action built with the adapter and position runs only behind runIfLoggedIn,
                // never directly.
                this.listFragment.runIfLoggedIn(new BookItemLoadAction(this, baseQuickAdapter, position));
            }
        }
    }
}
