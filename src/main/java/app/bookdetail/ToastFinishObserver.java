package app.bookdetail;

import android.content.Context;

import app.util.ToastUtils;

import com.norleren.comic.app.component.bookdetail.BookDetailActivity;

import io.reactivex.functions.Consumer;

public final class ToastFinishObserver<T> implements Consumer<String> {
    public final BookDetailActivity activity;

    public ToastFinishObserver(BookDetailActivity bookDetailActivity) {
        this.activity = bookDetailActivity;
    }

    @Override
    public final void accept(String str) {
        ToastUtils.showToast((Context) this.activity, (CharSequence) str);
        // Every emitted string ends the activity; the toast is shown first, while it is still running.
        this.activity.finish();
    }
}
