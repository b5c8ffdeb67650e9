/*
 * Shows download-log rows for a list of ReadingHistory entries, each with the book name, cover, a
 * selection checkbox and a coloured progress line. setNewData replaces the backing list and
 * triggers a full redraw. Every row reports view type 2, so onBindViewHolder always takes its
 * binding branch and hands the row to convert. Selection state comes from the base adapter:
 * whether select mode is on and which book ids are selected. getItemId gives each row its book id.
 */
package com.norleren.comic.app.component.bookshelf.downloadlog;

import android.graphics.Color;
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

/**
 * 下载历史记录
 */
public class DownLoadLogAdapter extends AbsSelectAdapter {

    /**
     * A fixed type of 2 falls inside the 0–2 range that onBindViewHolder binds.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 2;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.item_download_log_list);
    }

    @Override
    public void convertItem(BaseViewHolder holder, ReadingHistory item) {
        // A null entry leaves the row as it was last bound; the book itself is read without a
        // check.
        if (item == null) {
            return;
        }
        Book book = item.book;
        if (holder == null) {
            return;
        }
        // The checkbox is ticked when the book id is in the selected collection. The checkbox and
        // the continue button are shown in turn: the checkbox in select mode, the button
        // otherwise.
        holder.setText(R.id.book_item_name, book.name)
                .setChecked(R.id.book_item_checkbox, getSelectedCount().contains(book.bookId))
                .setVisible(R.id.book_item_checkbox, getSelectMode())
                .setVisible(R.id.book_item_continue, !getSelectMode());

        ImageView coverImageView = holder.getView(R.id.book_item_cover);

        // The vertical cover URL is loaded with the default cover as placeholder and a cross-fade
        // when the image arrives.
        ImageRequestBuilder<Drawable> request = ImageLoader.with(mContext)
                .load(book.coverInfo.vert)
                .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover));
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(coverImageView);

        // With no download record the progress text and colour are not touched, so a recycled row
        // keeps its previous values.
        if (item.readRecord != null) {
            String text = "";
            // Status picks colour and template: 1 is green "downloading", 0 and 2 share red
            // "paused", and 3 is grey "complete". Each fills in completed and total, e.g. 3 and
            // 10.
            switch (item.readRecord.status) {
                case 1:
                    holder.setTextColor(R.id.book_item_progress, Color.parseColor("#6ECE82"));
                    text = String.format(mContext.getString(R.string.download_status_downloading_hint), item.readRecord.completed, item.readRecord.total);
                    break;

                case 0:
                case 2:
                    holder.setTextColor(R.id.book_item_progress, Color.parseColor("#E1526C"));
                    text = String.format(mContext.getString(R.string.download_status_pause_hint), item.readRecord.completed, item.readRecord.total);
                    break;
                case 3:
                    holder.setTextColor(R.id.book_item_progress, Color.parseColor("#999999"));
                    text = String.format(mContext.getString(R.string.download_status_complete_hint), item.readRecord.completed, item.readRecord.total);
                    break;
                // Any other status returns before setting text, so the colour and text from an
                // earlier binding stay on screen.
                default:
                    return;
            }
            holder.setText(R.id.book_item_progress, text);
        }
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).book.bookId;
    }

    /**
     * Payloads are ignored, so partial updates rebind the whole row; view types outside 0–2 are
     * left unbound.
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
     * The list is copied so later changes to the caller's list do not reach the adapter; null
     * becomes an empty list.
     */
    @Override
    public void setNewData(List<ReadingHistory> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }
}
