package app.bookdetail;

import android.view.View;

import com.norleren.comic.app.component.bookdetail.BookDetailActivity;

import b.h.a.b_2;

public final class BookDetailShareClick implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailShareClick(BookDetailActivity bookDetailActivity) {
        this.activity = bookDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The click goes to b_2.b with the activity; the clicked view is ignored.
        b_2.b(this.activity);
    }
}
