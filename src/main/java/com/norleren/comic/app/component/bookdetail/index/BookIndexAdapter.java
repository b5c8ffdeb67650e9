/*
 * Binds each chapter summary to one index row: its title, a lock icon and a restricted marker.
 */
package com.norleren.comic.app.component.bookdetail.index;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.model.BookSummary2;

import java.util.ArrayList;

public class BookIndexAdapter extends BaseQuickAdapter<BookSummary2, BaseViewHolder> {

    public BookIndexAdapter() {
        super(R.layout.item_book_index, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, BookSummary2 item) {
        helper.setText(R.id.item_index_name, item.title)
                .setVisible(R.id.item_vip_lock, !item.selected && item.wordCount == 1);
        ImageView restrictedView = helper.getView(R.id.item_index_image_restricted);
        // Set in both branches so that a recycled row does not keep the previous chapter's marker.
        if (item.finished) {
            restrictedView.setVisibility(View.VISIBLE);
        }else {
            restrictedView.setVisibility(View.GONE);
        }
    }
}
