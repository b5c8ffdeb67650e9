package app.reader.listener;

import android.os.Handler;

import app.refresh.RefreshListener;

import com.norleren.comic.app.component.reader.ComicReaderFragment;

public class PageRefreshCallback implements RefreshListener {
    public final ComicReaderFragment fragment;

    public PageRefreshCallback(ComicReaderFragment fragment) {
        this.fragment = fragment;
    }

    public void scheduleRefresh() {
        // The Handler takes the calling thread's Looper, so call this from a Looper thread.
        Handler handler = new Handler();
        // The task runs about one second later.
        handler.postDelayed(new RefreshDelayTask(this), 1000L);
    }

    public void cancelRefresh() {
    }
}
