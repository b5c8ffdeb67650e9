/*
 * A click listener bound to one tab title that moves the holder's pager to the position stored for
 * that tab.
 */
package app.comment.list;

import android.view.View;

public final class SelectPageListener implements View.OnClickListener {
    public final int position;
    public final CommentTabTitleAdapter tabHolder;

    public SelectPageListener(CommentTabTitleAdapter tabHolder, int position) {
        this.tabHolder = tabHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is built, so a reordered tab needs a new
        // listener.
        this.tabHolder.getHolder().getPager().setCurrentItem(this.position);
    }
}
