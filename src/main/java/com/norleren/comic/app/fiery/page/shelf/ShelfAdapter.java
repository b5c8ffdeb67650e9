/*
 * Binds reading-history rows to the shelf's book layout: type tag, name, update badge, read
 * progress and cover come from each ReadingHistory and its book. In select mode, from the parent
 * adapter, each row shows a checkbox ticked from the selected-id set, plus a shadow overlay.
 * setNewData copies items in, and each row's id is its book's id.
 */
package com.norleren.comic.app.fiery.page.shelf;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class ShelfAdapter extends AbsSelectAdapter {
    @Override
    public void convertItem(BaseViewHolder helper, ReadingHistory item) {
        if ((item == null) || (helper == null)) {
            return;
        }

        Book book = item.book;

        // maxPrice 3 means comic and anything else novel; the checkbox and the manager shadow
        // appear and disappear together with select mode.
        helper.setText(R.id.book_item_class,
                book.maxPrice == 3
                        ? mContext.getString(R.string.shelf_tag_comic)
                        : mContext.getString(R.string.shelf_tag_novel))
                .setText(R.id.book_item_name, book.name)
                .setVisible(R.id.book_item_update, item.readProgress == 1)
                .setChecked(R.id.book_item_checkbox, getSelectedIdSet().contains(book.bookId))
                .setVisible(R.id.book_item_checkbox, isSelectMode())
                .setVisible(R.id.item_manager_shadow, isSelectMode());

        // An empty or null last-read title gives the not-yet-read text; otherwise the title fills
        // the has-read format.
        helper.setText(R.id.book_item_progress,
                (!TextUtils.isEmpty(item.lastReadChapterTitle))
                        ? String.format(mContext.getString(R.string.read_log_state_has_read), item.lastReadChapterTitle)
                        : mContext.getString(R.string.read_log_state_no_read));

        ImageView imageView = helper.getView(R.id.book_item_cover);

        // The placeholder cover shows until the vertical cover loads and cross-fades in.
        ImageLoader.with(mContext)
                .load(book.coverInfo.vert)
                .applyOptions(new RequestOptions().placeholder(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, R.layout.fiery_shelf_book_list_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // Payloads are ignored, so any notify for a row rebinds all of its fields.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0 || itemViewType == 1 || itemViewType == 2) {
            convert(helper, getItem(position));
        }
    }

    @Override
    public long getItemId(int position) {
        // Rows for the same book would report the same id.
        return mData.get(position).book.bookId;
    }

    @Override
    public void setNewData(List<ReadingHistory> data) {
        // Null becomes an empty list; otherwise the list is copied, so the caller's later edits do
        // not show.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }
}
