/*
 * Shows reading-history rows for ReadingHistory entries: name, chapter count, last-read chapter,
 * cover and a selection checkbox. It shares its binding flow with the download log. Every row is
 * view type 2, which onBindViewHolder routes to convert. setNewData swaps in a copied list and
 * redraws. Row ids come from book ids.
 */
package com.norleren.comic.app.component.bookshelf.history;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.component.bookshelf.AbsSelectAdapter;
import com.dalnetec.i18n.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.model.Book;
import app.model.ReadingHistory;
import app.util.ImageLoader;

import app.imageload.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends AbsSelectAdapter {

    /**
     * Type 2 lies in the 0–2 range that onBindViewHolder binds.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 2;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.item_history_list);
    }

    @Override
    public void convertItem(BaseViewHolder holder, ReadingHistory item) {
        // A null entry returns early and leaves the recycled row's old content in place.
        if (item == null) {
            return;
        }
        Book book = item.book;
        if (holder == null) {
            return;
        }
        // The chapter count is turned into a string before formatting, so the template takes it as
        // text. The checkbox shows only in select mode and the continue button only outside it.
        // The progress line fills the last-read template with the chapter title, even when that
        // title is empty.
        holder.setText(R.id.book_item_name, book.name)
                .setText(R.id.book_item_desc, String.format(mContext.getString(R.string.shelf_history_chapter_hint), String.valueOf(book.chapterCount)))
                .setChecked(R.id.book_item_checkbox, getSelectedCount().contains(book.bookId))
                .setVisible(R.id.book_item_checkbox, getSelectMode())
                .setVisible(R.id.book_item_continue, !getSelectMode())
                .setText(R.id.book_item_progress, String.format(mContext.getString(R.string.shelf_status_last_read), item.lastReadChapterTitle));

        ImageView coverImageView = holder.getView(R.id.book_item_cover);

        ImageRequestBuilder<Drawable> request = ImageLoader.with(mContext)
                .load(book.coverInfo.vert)
                .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(coverImageView);
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).book.bookId;
    }

    /**
     * Payloads are ignored; any view type outside 0–2 is skipped without binding.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                convert(holder, getItem(position));
                break;
        }
    }

    /**
     * A defensive copy of the list, or an empty list for null, then a full refresh.
     */
    @Override
    public void setNewData(List<ReadingHistory> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }
}
