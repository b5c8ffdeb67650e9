/*
 * Binds each reading-history entry to a book_list_item_3 row. The book's name, intro and last-read
 * chapter title go into text views, and the book's vertical cover is loaded through ImageLoader
 * with a default-cover placeholder and a cross-fade. Row ids come from the book's id, so every
 * entry needs a non-null book.
 */
package com.norleren.comic.app.component.readlog;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.util.ImageLoader;
import app.imageload.ImageRequestBuilder;
import app.model.ReadingHistory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ReadLogAdapter extends BaseQuickAdapter<ReadingHistory, BaseViewHolder> {

    public ReadLogAdapter() {
        // Starts with an empty list; rows appear only once data is set through the base adapter.
        super(R.layout.book_list_item_3, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, ReadingHistory item) {
        helper.setText(R.id.book_item_name, item.book.name)
                .setText(R.id.book_item_desc, item.book.intro)
                .setText(R.id.book_item_progress, String.format(mContext.getString(R.string.read_log_progress), item.lastReadChapterTitle));

        ImageRequestBuilder<Drawable> builder = ImageLoader.with(mContext)
                .load(item.book.coverInfo.vert)
                .applyOptions(new RequestOptions()
                        .placeholder(R.drawable.default_cover));

        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into((ImageView) helper.getView(R.id.book_item_cover));
    }

    @Override
    public long getItemId(int position) {
        // Ids are book ids, so two history entries for the same book would give two rows the same
        // id.
        return getData().get(position).book.bookId;
    }
}
