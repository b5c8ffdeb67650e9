/*
 * Handles the result of a chapter subscription check: a success opens the subscribe dialog with
 * the returned data, and an error ends loading and shows a toast.
 */
package app.reader.listener2;

import android.content.Context;

import app.util.ToastUtils;

import com.zalratec.view.ReaderActivity;

import result.Result;
import app.state.ViewState;
import core.error.ErrorMessages;
import io.reactivex.functions.Consumer;

public final class SubscribeStateConsumer implements Consumer<Object> {
    public final ReaderActivity activity;

    public SubscribeStateConsumer(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void accept(Object obj) {
        Result result = (Result) obj;
        System.out.println("SubscribeState:1");
        // Result types other than Success and Error only produce the debug print above.
        if (result instanceof Result.Success) {
            this.activity.showSubscribeDialog(((Result.Success) result).getData());
            return;
        }
        if (result instanceof Result.Error) {
            // The error screen replaces the page only when nothing has been shown yet, as in
            // ReaderActivity.handlePageState; a failed chapter turn keeps the current pages visible.
            if (!this.activity.contentShown) {
                this.activity.statusLayout.setStatus(2);
            }
            // On this error path loading is cleared whether or not the error screen was shown, so
            // the reader does not stay in the loading state.
            this.activity.setLoading(false);
            // The toast text is the message ErrorMessages gives for a ViewState.Failure built from
            // the error's code and msg.
            ToastUtils.showToast((Context) this.activity, (CharSequence) ErrorMessages.getMessage(this.activity, new ViewState.Failure(((Result.Error) result).getCode(), ((Result.Error) result).getMsg())));
        }
    }
}
