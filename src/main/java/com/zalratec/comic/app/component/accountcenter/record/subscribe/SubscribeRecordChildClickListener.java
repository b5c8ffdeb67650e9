/*
 * Handles clicks on a subscribe record row's child views. It looks up the clicked BookRecord in
 * the fragment's adapter. For records not marked finished, it starts RecordActivity with the book
 * name and the section count as a string; finished records do nothing.
 */
package com.zalratec.comic.app.component.accountcenter.record.subscribe;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.norleren.comic.app.component.accountcenter.record.RecordActivity;
import com.norleren.comic.app.component.accountcenter.record.subscribe.SubscribeRecordFragment;
import app.model.BookRecord;

public class SubscribeRecordChildClickListener extends OnItemChildClickListener {
    public SubscribeRecordChildClickListener(SubscribeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter positions count header rows, so subtracting getHeaderLayoutCount gives the data
        // index; e.g. with one header, position 3 reads data item 2.
        BookRecord item = (BookRecord) SubscribeRecordFragment.getAdapter(fragment).getData().get(
                position - SubscribeRecordFragment.getAdapter(fragment).getHeaderLayoutCount());
        if (!item.getFinished()) {
            RecordActivity.start(fragment.requireContext(), item.getBookName(),
                    String.valueOf(item.getSectionCount()));
        }
    }

    public final SubscribeRecordFragment fragment;
}
