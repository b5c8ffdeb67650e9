/*
 * Turns a reading-report task result into an app-local broadcast that other components in the same
 * process can receive.
 */
package app.reader.listener2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalratec.view.ReaderActivity;

import app.model.TaskResult;
import io.reactivex.functions.Consumer;

public final class ReadReportConsumer implements Consumer<Object> {
    public final ReaderActivity activity;

    public ReadReportConsumer(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void accept(Object obj) {
        TaskResult result = (TaskResult) obj;
        // The result's code goes out as next_time, its success flag as new_remind and its message
        // as message, under the READ_REPORT action.
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("elritix.intent.action.READ_REPORT").putExtra("next_time", result.getCode()).putExtra("new_remind", result.getSuccess()).putExtra("message", result.getMessage()));
    }
}
