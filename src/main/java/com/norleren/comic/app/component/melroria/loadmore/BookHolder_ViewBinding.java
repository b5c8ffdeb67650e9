package com.norleren.comic.app.component.melroria.loadmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.viewbinding.ViewFinder;

import com.dalnetec.i18n.app.R;

public class BookHolder_ViewBinding implements Unbinder {
    public BookHolder_ViewBinding(BookHolder target, View source) {
        // The inflated layout must carry all nine ids below, including the differently prefixed
        // tv_tag and novel_item_book_hot.
        TextView groupTitle = ViewFinder.findRequiredView(source, R.id.store_item_title_name, "field 'groupTitle'", TextView.class);
        ImageView cover = ViewFinder.findRequiredView(source, R.id.store_item_book_cover, "field 'cover'", ImageView.class);
        TextView name = ViewFinder.findRequiredView(source, R.id.store_item_book_name, "field 'name'", TextView.class);
        TextView tag = ViewFinder.findRequiredView(source, R.id.tv_tag, "field 'tag'", TextView.class);
        TextView status = ViewFinder.findRequiredView(source, R.id.store_item_book_status, "field 'status'", TextView.class);
        TextView desc = ViewFinder.findRequiredView(source, R.id.store_item_book_desc, "field 'desc'", TextView.class);
        TextView category = ViewFinder.findRequiredView(source, R.id.store_item_book_category, "field 'category'", TextView.class);
        TextView words = ViewFinder.findRequiredView(source, R.id.store_item_book_words, "field 'words'", TextView.class);
        // Every view found here stays in a local variable and nothing is assigned to the target,
        // so unbind has nothing to release.
        TextView bookhot = ViewFinder.findRequiredView(source, R.id.novel_item_book_hot, "field 'bookhot'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
