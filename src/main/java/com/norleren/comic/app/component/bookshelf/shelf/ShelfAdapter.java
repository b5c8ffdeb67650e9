/*
 * Shows the bookshelf either as a grid or as a list, chosen by the public displayMode field. That
 * field drives both the view type and the layout inflated for new holders. convertItem then fills
 * the matching set of views. A readProgress of 1 marks a book with an update: the grid shows a
 * badge, and the list shows a tagged status line with a relative time. setNewData replaces the
 * data with a copy, and row ids come from book ids.
 */
package com.norleren.comic.app.component.bookshelf.shelf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norleren.comic.app.component.bookshelf.AbsSelectAdapter;
import com.dalnetec.i18n.app.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import app.bookstore.feed.span.TagSpan;
import app.model.Book;
import app.model.ReadingHistory;
import app.util.ImageLoader;

import app.imageload.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ShelfAdapter extends AbsSelectAdapter {
    /**
     * Because getDefItemViewType returns this value, changing it gives rows a new view type.
     * RecyclerView then creates holders with the matching layout for rebound rows instead of
     * reusing holders from the other mode.
     */
    public int displayMode = 2;// 默认网格 (2: 网格, 1: 列表)

    @Override
    public int getDefItemViewType(int position) {
        return displayMode;
    }

    @Override
    public void convertItem(BaseViewHolder holder, ReadingHistory item) {
        Book book = item.book;
        // Grid cells show the name, the checkbox state, the update badge when readProgress is 1,
        // and a shadow overlay in select mode.
        if (displayMode == 2) {
            holder.setText(R.id.book_item_name, book.name)
                    .setChecked(R.id.book_item_checkbox, getSelectedCount().contains(book.bookId))
                    .setVisible(R.id.book_item_update, item.readProgress == 1) // 更新标记
                    .setVisible(R.id.book_item_shadow, getSelectMode());
            ImageView coverImageView = holder.getView(R.id.book_item_cover);

            ImageRequestBuilder<Drawable> request = ImageLoader.with(mContext)
                    .load(book.coverInfo.vert)
                    .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(coverImageView);

            // An empty or null last-read title shows the "not read" text; otherwise the title goes
            // into the "already reading" template.
            holder.setText(R.id.book_item_chapter, TextUtils.isEmpty(item.lastReadChapterTitle) ?
                    mContext.getString(R.string.shelf_status_no_read) :
                    String.format(mContext.getString(R.string.shelf_history_already_reading), item.lastReadChapterTitle));
        } else {
            // Every mode other than 2 takes the list branch, even though only mode 1 inflates the
            // list layout.
            holder.setText(R.id.book_item_name, book.name)
                    .setText(R.id.book_item_chapter, TextUtils.isEmpty(book.latestChapterName) ? "" :
                            String.format(mContext.getString(R.string.shelf_history_new_update), book.latestChapterName));

            ImageView coverImageView = holder.getView(R.id.book_item_cover);

            ImageRequestBuilder<Drawable> request = ImageLoader.with(mContext)
                    .load(book.coverInfo.vert)
                    .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(coverImageView);

            // For an updated book the whole status string is wrapped in a tag span. The time is
            // book.createTime in seconds times 1000, since DateUtils takes milliseconds. For
            // example, 300 seconds before now shows as "5 minutes ago" at minute resolution.
            if (item.readProgress == 1) {
                SpannableString ss = new SpannableString(mContext.getString(R.string.shelf_history_updatei_hint));
                TagSpan span2 = new TagSpan(Color.WHITE, -1165265, Color.WHITE);
                ss.setSpan(span2, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                holder.setText(R.id.book_item_chapter, String.format(mContext.getString(R.string.shelf_history_new_update), book.latestChapterName))
                        .setText(R.id.book_item_status, ss)
                        .setText(R.id.book_item_time, DateUtils.getRelativeTimeSpanString(book.createTime * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            } else {
                // A book never read shows its latest chapter and the "book added" status, and the
                // time is cleared so a recycled row shows no stale time.
                if (TextUtils.isEmpty(item.lastReadChapterTitle)) {
                    holder.setText(R.id.book_item_chapter, String.format(mContext.getString(R.string.shelf_history_new_update), book.latestChapterName))
                            .setText(R.id.book_item_status, mContext.getString(R.string.shelf_history_book_add))
                            .setText(R.id.book_item_time, "");
                } else {
                    // The last-read time is a text timestamp in the given pattern and is parsed to
                    // milliseconds before the relative time is formatted.
                    long time = ToastUtils.parseDate(item.lastReadTime, "yyyy-MM-dd HH:mm:ss");
                    holder.setText(R.id.book_item_chapter, String.format(mContext.getString(R.string.shelf_history_chapter_has_reading), item.lastReadChapterTitle))
                            .setText(R.id.book_item_status, mContext.getString(R.string.shelf_history_chapter_has_readed))
                            .setText(R.id.book_item_time, DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return mData.get(position).book.bookId;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The grid layout is the fallback, so any displayMode other than 1 inflates the grid item.
        int layout = R.layout.book_grid_item;
        if (displayMode == 2) {
            layout = R.layout.book_grid_item;
        } else if (displayMode == 1) {
            layout = R.layout.book_list_item;
        }
        return createBaseViewHolder(parent, layout);
    }

    /**
     * All payloads are ignored; types 0–2 bind fully, and others are left as they are.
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
     * The incoming list is copied, or replaced by an empty list when null, and then every row is
     * redrawn.
     */
    @Override
    public void setNewData(List<ReadingHistory> data) {
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }
}
