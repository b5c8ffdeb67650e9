/*
 * Fills a BookHolder's cover, title and detail views from the row layout by resource ID when
 * ButterKnife.bind runs in the holder's constructor.
 */
package com.norleren.comic.app.fiery.novel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class BookHolder_ViewBinding implements Unbinder {
    public BookHolder_ViewBinding(BookHolder holder, View view) {
        TextView groupTitle = Utils.findOptionalViewAsType(view, R.id.store_item_title_name, "field 'groupTitle'", TextView.class);
        // Every lookup here is optional: an ID absent from the inflated layout leaves that field
        // null instead of throwing, so one holder can serve layouts that show only some of these
        // views, and code that binds data must null-check each field.
        holder.cover = Utils.findOptionalViewAsType(view, R.id.store_item_book_cover, "field 'cover'", ImageView.class);
        holder.name = Utils.findOptionalViewAsType(view, R.id.store_item_book_name, "field 'name'", TextView.class);
        holder.tag = Utils.findOptionalViewAsType(view, R.id.tv_tag, "field 'tag'", TextView.class);
        holder.status = Utils.findOptionalViewAsType(view, R.id.store_item_book_status, "field 'status'", TextView.class);
        holder.desc = Utils.findOptionalViewAsType(view, R.id.store_item_book_desc, "field 'desc'", TextView.class);
        holder.category = Utils.findOptionalViewAsType(view, R.id.store_item_book_category, "field 'category'", TextView.class);
        holder.words = Utils.findOptionalViewAsType(view, R.id.store_item_book_words, "field 'words'", TextView.class);
        holder.bookhot = Utils.findOptionalViewAsType(view, R.id.novel_item_book_hot, "field 'bookhot'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
