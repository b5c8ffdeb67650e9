/*
 * Turns a list of Book models into recycler rows, using the store book item layout to show each
 * book's name and vertical cover. The list starts empty and is filled through the base adapter.
 * Item ids come from bookId.
 */
package com.norleren.comic.app.component.lottery;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.util.ImageLoader;
import app.model.Book;
import app.text.StringHelper;

import java.util.ArrayList;

public class LotteryRecommendAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public LotteryRecommendAdapter() {
        super(R.layout.store_item_book_1, new ArrayList<>());
    }

    /**
     * Returns the book's bookId as the row id, so two books with the same bookId would report the
     * same id.
     */
    @Override public long getItemId(int position) {
        return mData.get(position).bookId;
    }

    @Override public void convert(BaseViewHolder helper, Book item) {
        helper.setText(R.id.store_item_book_name, item.name);
        // Loads coverInfo.vert into the cover view through the sized request options, with
        // default_cover as the placeholder while the image loads.
        ImageLoader.with(mContext).load(item.coverInfo.vert).apply(((RequestOptions) StringHelper.sizedRequestOptions(R.drawable.default_cover)).placeholder(R.drawable.default_cover)).into((ImageView) helper.getView(R.id.store_item_book_cover));
    }
}
