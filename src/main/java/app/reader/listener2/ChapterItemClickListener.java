/*
 * Opens the chapter tapped in the reader's chapter list, sending guests to login first when that
 * chapter is VIP.
 */
package app.reader.listener2;

import android.view.View;
import android.widget.AdapterView;

import app.novel.chapter.NovelChapter;
import com.zalratec.view.ReaderActivity;

public final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    public final ReaderActivity activity;

    public ChapterItemClickListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        NovelChapter chapter = this.activity.adapter.items.get(i);
        // Tapping the chapter already being read does nothing, not even closing the drawer.
        if (chapter.id != this.activity.viewModel.requireCurrentChapter().getId()) {
            this.activity.readerView.closeDrawer(8388611);
            // A chapter with vip == 1 sends a guest to login instead of loading it; the drawer has
            // already been closed by then.
            if (chapter.vip == 1 && !this.activity.viewModel.isLoggedIn()) {
                this.activity.loginAndRefresh();
                return;
            }
            // Loading is flagged and chapterPosition is set to the new id before the presenter is
            // asked to load that chapter.
            this.activity.setLoading(true);
            this.activity.loadDirection = 0;
            this.activity.chapterPosition = chapter.id;
            this.activity.viewModel.loadChapter(chapter.id, 0L, false);
        }
    }
}
