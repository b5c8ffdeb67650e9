package app.bookdetail;

import android.view.View;

import com.norleren.comic.app.component.bookdetail.BookDetailActivity;

import androidx.core.app.ActivityCompat;

public final class BookDetailShareClick implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailShareClick(BookDetailActivity bookDetailActivity) {
        this.activity = bookDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // The click finishes the activity after its transition; the clicked view is ignored.
        ActivityCompat.finishAfterTransition(this.activity);
    }
}
