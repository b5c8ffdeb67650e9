/*
 * Opens a detail screen for a tapped subscribe record. The clicked BookRecord is found in the
 * fragment's adapter data. Its getSectionId picks which detail activity is started, and both
 * receive getSectionCount.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordFragment;
import com.norleren.comic.app.component.bookdetail.BookDetailActivity;
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity;
import app.model.BookRecord;

public class SubscribeRecordItemClickListener extends OnItemClickListener {
    public SubscribeRecordItemClickListener(SubscribeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is shifted by the header count to index the adapter's data list.
        BookRecord item = (BookRecord) SubscribeRecordFragment.getAdapter(fragment).getData().get(
                position - SubscribeRecordFragment.getAdapter(fragment).getHeaderLayoutCount());
        // Only a getSectionId of exactly 3 opens BookDetailActivity; every other value goes to
        // NovelDetailActivity.
        if (item.getSectionId() == 3) {
            BookDetailActivity.start(fragment.requireContext(), item.getSectionCount());
        } else {
            NovelDetailActivity.Companion.start(fragment.requireContext(), item.getSectionCount());
        }
    }

    public final SubscribeRecordFragment fragment;
}
