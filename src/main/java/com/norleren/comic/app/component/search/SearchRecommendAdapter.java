/*
 * Shows recommended books as grid cells. Each cell gets the book's name and its vertical cover,
 * which is loaded center-cropped with sized request options and a default-cover placeholder and
 * then fades in. Data is replaced in whole from a BookGroup, and row ids come from each book's id.
 */
package com.norleren.comic.app.component.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnetec.i18n.app.R;

import app.util.ImageLoader;
import app.imageload.ImageRequestBuilder;
import app.model.Book;
import app.model.BookGroup;
import app.text.StringHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SearchRecommendAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public SearchRecommendAdapter() {
        super(R.layout.book_grid_item, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Book item) {
        // The context is taken from the bound item view, so the image load follows that view's
        // context.
        Context context = helper.itemView.getContext();

        ImageView imageView = helper.getView(R.id.book_item_cover);

        // Two option sets are applied in turn: centerCrop first, then StringHelper's sized options
        // together with the placeholder.
        ImageRequestBuilder<Drawable> builder = ImageLoader.with(context)
                .load(item.coverInfo.vert)
                .applyOptions(new RequestOptions()
                        .centerCrop())
                .applyOptions(StringHelper.sizedRequestOptions(R.drawable.default_cover)
                        .placeholder(R.drawable.default_cover));

        builder.transition(DrawableTransitionOptions.withCrossFade());
        builder.into(imageView);

        helper.setText(R.id.book_item_name, item.name);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).bookId;
    }

    public void replaceData(BookGroup bookGroup) {
        // setNewData swaps in the group's whole book list, so rows shown before are not kept;
        // bookGroup must not be null.
        setNewData(bookGroup.getData());
    }
}
