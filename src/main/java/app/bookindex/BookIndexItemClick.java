/*
 * Handles a tap on a row of the book index. The row's BookSummary2 decides between asking for
 * login, handing the chapter back to the caller, or starting one of two reader activities.
 */
package app.bookindex;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.model.BookSummary2;
import com.norleren.comic.app.component.authorization.LoginActivity;
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity;
import com.norleren.comic.app.component.reader.ReaderActivity;

public class BookIndexItemClick extends OnItemClickListener {
    public final BookIndexActivity activity;

    public BookIndexItemClick(BookIndexActivity bookIndexActivity) {
        this.activity = bookIndexActivity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The item is cast with no null or type check, so the adapter data must hold a
        // BookSummary2 at every position.
        BookSummary2 summary = (BookSummary2) baseQuickAdapter.getData().get(i);
        if (summary.getWordCount() == 1 && !BookIndexActivity.getPresenter(this.activity).isLoggedIn()) {
            LoginActivity.start(this.activity);
        } else if (BookIndexActivity.isStartForResult(this.activity)) {
            Intent intent = new Intent();
            intent.putExtra("book_id", BookIndexActivity.getBookId(this.activity));
            intent.putExtra("chapter_id", summary.getStatus());
            this.activity.setResult(-1, intent);
            this.activity.finish();
        } else if (BookIndexActivity.getSectionId(this.activity) == 3) {
            ReaderActivity.start(this.activity, summary.getBookId(), summary.getStatus());
        } else {
            BookIndexActivity bookIndexActivity = this.activity;
            com.zalratec.view.ReaderActivity.start(bookIndexActivity, summary.getBookId(), summary.getStatus(), false);
        }
    }
}
