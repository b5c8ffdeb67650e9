package app.reader.listener2;

import android.content.Context;

import b.w.V;

import com.zalratec.view.ReaderActivity;

import result.Result;
import app.remote.api.error.ErrorMessageHelper;
import io.reactivex.functions.Consumer;

public final class SubscribeStateConsumer<T> implements Consumer {
    public final ReaderActivity activity;

    public SubscribeStateConsumer(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void accept(Object obj) {
        Result result = (Result) obj;
        System.out.println("SubscribeState:1");
        // Success binds the book and stops here; results of any other type are ignored.
        if (result instanceof Result.Success) {
            this.activity.bindBook(((Result.Success) result).data);
            return;
        }
        if (result instanceof Result.Failure) {
            // Checked before loading is cleared, so status 2 is set only when no load was running.
            if (!this.activity.isLoading()) {
                this.activity.layout.setStatus(2);
            }
            this.activity.setLoading(false);
            // The text comes from the failure's code and message.
            V.a((Context) this.activity, (CharSequence) ErrorMessageHelper.getMessage(this.activity, ((Result.Failure) result).code, ((Result.Failure) result).message));
        }
    }
}
