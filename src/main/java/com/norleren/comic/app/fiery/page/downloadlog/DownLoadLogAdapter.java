/*
 * Renders download-log rows from ReadingHistory entries, each showing a book's cover, name,
 * selection state and a colored download progress bar. onBindViewHolder hands entries to the base
 * class's convert, and convertItem fills a row using the base class's select mode and selected
 * set. Row IDs and the selected set are both keyed by book ID.
 */
package com.norleren.comic.app.fiery.page.downloadlog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.fiery.page.AbsSelectAdapter;
import com.dalnetec.i18n.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.util.ImageLoader;

import app.imageload.ImageRequestBuilder;
import app.model.AuthorModel;
import app.model.Book;
import app.model.ReadingHistory;

import java.util.ArrayList;
import java.util.List;

public class DownLoadLogAdapter extends AbsSelectAdapter {

    @Override
    public int getDefItemViewType(int position) {
        // Every default row uses type 2, which onBindViewHolder handles alongside 0 and 1; it
        // leaves rows of any other type unbound.
        return 2;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent,R.layout.fiery_item_download_log_list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        switch (getItemViewType(position)) {
            case 0:
            case 1:
            case 2:
                ReadingHistory log = getItem(position);
                convert(holder, log);
                break;
            default:
                break;
        }
    }

    @Override
    public void convertItem(BaseViewHolder holder, ReadingHistory log) {

        // Beyond this check, a log must carry a book with coverInfo, since both are dereferenced.
        if (log == null || holder == null) {
            return;
        }
        Book book = log.book;
        holder.setText(R.id.book_item_name, book.name);
        boolean isSelectMode = isSelectMode();
        // The update badge shows only when readProgress equals 1. The checkbox reflects whether
        // the book's ID is in the selected set and appears only in select mode, while the continue
        // group starts with the opposite visibility.
        holder.setVisible(R.id.book_item_update, log.readProgress == 1 && true)
                .setChecked(R.id.book_item_checkbox, getSelectedIdSet().contains(book.bookId))
                .setVisible(R.id.book_item_checkbox, isSelectMode)
                .setVisible(R.id.book_item_continue_group, !isSelectMode);

        ImageRequestBuilder<Drawable> requestBuilder = ImageLoader.with(mContext).load(book.coverInfo.vert)
                .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into((ImageView) holder.getView(R.id.book_item_cover));
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.item_download_progress);
        // mutate gives this bar its own drawable state, so recoloring the fill below does not
        // change other bars that share the same progress drawable.
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable().mutate();

        // Layer 1 must be a ScaleDrawable wrapping a GradientDrawable; any other layer setup makes
        // these casts throw ClassCastException.
        Drawable progress = layerDrawable.getDrawable(1);
        ScaleDrawable scaleDrawable = (ScaleDrawable) progress;
        GradientDrawable gradientDrawable = (GradientDrawable) scaleDrawable.getDrawable();
        AuthorModel readRecord = log.readRecord;
        // Without a read record, the progress bar and progress text keep whatever an earlier bind
        // of the recycled view set.
        if (readRecord == null) {
            return;
        }
        // Example: total 40 and progress 15 draw the bar at 15 of 40 and pass 15 and 40 to the
        // state's format string.
        progressBar.setMax(readRecord.total);
        progressBar.setProgress(readRecord.progress);
        boolean isGone;
        // 0 and 2: waiting, 1: downloading, 3: complete
        switch (readRecord.state) {
            case 0:
            case 2:
                holder.setTextColor(R.id.book_item_progress, Color.parseColor("#F5A623"));
                holder.setText(R.id.book_item_progress, String.format(mContext.getString(R.string.download_state_wait_hint), readRecord.progress, readRecord.total));
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(Color.parseColor("#F5A623"));
                }
                // For waiting and downloading, this call overrides the continue group's earlier
                // visibility with a fixed flag, and the next control's flag follows select mode.
                holder.setGone(R.id.book_item_continue_group, false);
                isGone = !isSelectMode();
                holder.setGone(R.id.book_item_next, isGone);
                break;
            case 1:
                holder.setTextColor(R.id.book_item_progress, Color.parseColor("#6EBD17"));
                holder.setText(R.id.book_item_progress, String.format(mContext.getString(R.string.download_state_underway_hint), readRecord.progress, readRecord.total));
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(Color.parseColor("#6EBD17"));
                }
                holder.setGone(R.id.book_item_continue_group, false);
                isGone = !isSelectMode();
                holder.setGone(R.id.book_item_next, isGone);
                break;
            case 3:
                holder.setTextColor(R.id.book_item_progress, Color.parseColor("#EB5567"));
                holder.setText(R.id.book_item_progress, String.format(mContext.getString(R.string.download_state_complete_hint), readRecord.progress, readRecord.total));
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(Color.parseColor("#EB5567"));
                }
                // When complete, the continue group's flag follows select mode instead and the
                // next control's flag is fixed.
                holder.setGone(R.id.book_item_continue_group, !isSelectMode());
                holder.setGone(R.id.book_item_next, false);
                break;
            default:
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).book.bookId;
    }

    @Override
    public void setNewData(List<ReadingHistory> data) {
        // Copying into a new list keeps later changes to the caller's list out of the adapter;
        // null gives an empty list, and notifyDataSetChanged redraws every row.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }
}
