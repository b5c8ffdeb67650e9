/*
 * Binds reading-history rows to a list item layout for the history page: each ReadingHistory's
 * book fills the type tag, name, update badge, latest-chapter hint, read progress, status and
 * cover. Select mode, from the parent adapter, swaps the continue button group for a checkbox
 * ticked from the selected-id set. A second id set, replaced through setSelectedIds, picks the
 * continue button's label, colour and background per book. Items are copied in through setNewData,
 * and each row's id is its book's id.
 */
package com.norleren.comic.app.fiery.page.history;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.fiery.page.AbsSelectAdapter;
import com.dalnetec.i18n.app.R;

import app.util.ImageLoader;
import app.model.Book;
import app.model.ReadingHistory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends AbsSelectAdapter {
    // Ids of books whose continue button shows the "read" state instead of "add"
    public ArraySet selectedIds2 = new ArraySet<>(0);

    @Override
    public void convertItem(BaseViewHolder helper, ReadingHistory item) {
        if ((item == null) || (helper == null)) {
            return;
        }

        Book book = item.book;

        // A maxPrice of 3 tags the row as comic and any other value as novel. The update badge
        // shows only when readProgress is exactly 1. The checkbox and the continue group are never
        // visible together: select mode shows the first and hides the second.
        helper.setText(R.id.book_item_class,
                book.maxPrice == 3
                        ? mContext.getString(R.string.shelf_tag_comic)
                        : mContext.getString(R.string.shelf_tag_novel))
                .setText(R.id.book_item_name, book.name)
                .setVisible(R.id.book_item_update, item.readProgress == 1)
                .setText(R.id.book_item_chapter, TextUtils.isEmpty(book.latestChapterName) ? "" : String.format(mContext.getString(R.string.page_boutique_update_hint), book.latestChapterName))
                .setChecked(R.id.book_item_checkbox, getSelectedIdSet().contains(book.bookId))
                .setVisible(R.id.book_item_checkbox, isSelectMode())
                .setVisible(R.id.book_item_continue_group, !isSelectMode());

        // Without a last-read chapter title the row offers "start reading" and a not-yet-read
        // note; with one it offers "continue" and fills the title into the has-read format.
        if (!TextUtils.isEmpty(item.lastReadChapterTitle)) {
            helper.setText(R.id.book_item_continue, mContext.getString(R.string.read_log_state_underway))
                    .setText(R.id.book_item_progress, String.format(mContext.getString(R.string.read_log_state_has_read), item.lastReadChapterTitle));
        } else {
            helper.setText(R.id.book_item_continue, mContext.getString(R.string.read_log_state_start_read))
                    .setText(R.id.book_item_progress, mContext.getString(R.string.read_log_state_no_read));
        }

        // Only a status of 1 reads as still publishing; every other value, 0 included, reads as
        // finished.
        helper.setText(R.id.book_item_stuts,
                book.status == 1
                        ? mContext.getString(R.string.book_publishing_briefness)
                        : mContext.getString(R.string.book_finished_briefness));

        ImageView imageView = helper.getView(R.id.book_item_cover);
        // The default cover shows until the vertical cover URL loads, then the image cross-fades
        // in.
        ImageLoader.with(mContext)
                .load(book.coverInfo.vert)
                .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        // This is the same view given a label above, so the branch below sets its final text.
        TextView textView = helper.getView(R.id.book_item_continue);

        // A null set is handled here and falls to the "add" branch, as does any book not in the
        // set.
        if ((selectedIds2 != null) && (selectedIds2.contains(book.bookId))) {
            textView.setText(R.string.shelf_read);
            textView.setTextColor(Color.parseColor("#7E7E7E"));
            helper.setBackgroundRes(R.id.book_item_continue_group, R.drawable.bg_shape_add);
        } else {
            helper.setBackgroundRes(R.id.book_item_continue_group, R.drawable.bg_shape_add_1);
            textView.setText(R.string.shelf_add);
            textView.setTextColor(Color.parseColor("#FF83B5"));
        }

        // Registering the child click lets the adapter's item-child click listener receive taps on
        // the continue button.
        helper.addOnClickListener(R.id.book_item_continue);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row uses one view type, so a single layout serves the whole list.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.fiery_item_history_list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        int itemViewType = getItemViewType(position);
        // Payloads are ignored, so a partial update rebinds the whole row.
        if (itemViewType == 0 || itemViewType == 1 || itemViewType == 2) {
            convert(helper, getItem(position));
        }
    }

    @Override
    public long getItemId(int position) {
        // Two histories for the same book would share an id.
        return mData.get(position).book.bookId;
    }

    @Override
    public void setNewData(List<ReadingHistory> data) {
        // The incoming list is copied, so later changes to the caller's list do not reach the
        // rows; null gives an empty list.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The old set object is emptied before the new one takes its place, so any other holder of it
     * also sees it empty; a full redraw then applies the new labels.
     */
    public void setSelectedIds(ArraySet<Integer> selectedIds) {
        if (this.selectedIds2 != null)
            this.selectedIds2.clear();
        this.selectedIds2 = selectedIds;
        notifyDataSetChanged();
    }
}
