package app.reader.listener2;

import android.content.Intent;

import com.zalratec.view.ReaderActivity;

import app.model.TaskResult;
import io.reactivex.functions.Consumer;

public final class ReadReportConsumer<T> implements Consumer {
    public final ReaderActivity activity;

    public ReadReportConsumer(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void accept(Object obj) {
        TaskResult result = (TaskResult) obj;
        // Receivers must match this action and the next_time, new_remind and message keys exactly.
        b.q.a.b_2.a(this.activity).a(new Intent("elritix.intent.action.READ_REPORT").putExtra("next_time", result.code).putExtra("new_remind", result.success).putExtra("message", result.message));
    }
}
