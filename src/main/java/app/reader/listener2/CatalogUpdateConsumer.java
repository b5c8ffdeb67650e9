/*
 * Marks chapters in the reader's chapter index as read, using an array of chapter id strings
 * received from an Rx stream, then refreshes the list.
 */
package app.reader.listener2;

import app.novel.chapter.NovelChapter;
import app.reader.share.ReaderIndexAdapter;
import com.zalratec.view.ReaderActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class CatalogUpdateConsumer implements Consumer<Object> {
    public final ReaderActivity activity;

    public CatalogUpdateConsumer(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void accept(Object obj) {
        String[] chapterIds = (String[]) obj;
        ReaderIndexAdapter readerIndexAdapter = this.activity.adapter;
        List<NovelChapter> list = readerIndexAdapter.items;
        if (list != null && list.size() > 0) {
            for (NovelChapter novelChapter : readerIndexAdapter.items) {
                // Chapters already read are skipped, so this never turns a chapter back to unread.
                if (!novelChapter.read) {
                    for (String chapterId : chapterIds) {
                        // Each string is parsed as a decimal int, and a non-numeric id throws
                        // NumberFormatException; for example "42" marks the chapter whose id is
                        // 42.
                        if (novelChapter.id == Integer.valueOf(chapterId).intValue()) {
                            novelChapter.read = true;
                        }
                    }
                }
            }
        }
        // This runs even when the list is null or empty, so the adapter is told to refresh in
        // every case.
        readerIndexAdapter.notifyDataSetChanged();
    }
}
