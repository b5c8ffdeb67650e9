package app.bookdetail;

import android.content.Context;

import b.w.V;

import com.norleren.comic.app.component.bookdetail.BookDetailActivity;

import io.reactivex.functions.Consumer;

public final class ToastFinishObserver<T> implements Consumer<String> {
    public final BookDetailActivity activity;

    public ToastFinishObserver(BookDetailActivity bookDetailActivity) {
        this.activity = bookDetailActivity;
    }

    @Override
    public final void accept(String str) {
        V.a((Context) this.activity, (CharSequence) str);
        // Every emitted string ends the activity; V.a runs first, while it is still running.
        this.activity.finish();
    }
}
