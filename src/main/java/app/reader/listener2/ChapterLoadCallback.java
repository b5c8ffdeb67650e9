package app.reader.listener2;

import app.novel.chapter.ChapterSubscribeInfo;
import app.reader.batch.SubscribeDialog;
import com.zalratec.view.ReaderActivity;

public final class ChapterLoadCallback implements SubscribeDialog.SubscribeListener {
    public final ReaderActivity activity;
    public final ChapterSubscribeInfo chapterInfo;

    /**
     * Does nothing, so finishing the subscribe dialog triggers no reader action from this
     * listener.
     */
    public void onFinish() {
    }

    public ChapterLoadCallback(ReaderActivity readerActivity, ChapterSubscribeInfo chapterInfo) {
        this.activity = readerActivity;
        this.chapterInfo = chapterInfo;
    }
}
