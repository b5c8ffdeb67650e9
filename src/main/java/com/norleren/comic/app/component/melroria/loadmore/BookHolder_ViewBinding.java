/*
 * Looks up the nine views of a book row inside a given root: group title, cover, name, tag,
 * status, description, category, word count and heat. Each lookup is required. A missing id or an
 * unexpected view type throws, and the quoted field name goes into the message. The views go into
 * locals only, so the target holder is left unchanged.
 */
package com.norleren.comic.app.component.melroria.loadmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class BookHolder_ViewBinding implements Unbinder {
    public BookHolder_ViewBinding(BookHolder target, View source) {
        TextView groupTitle = Utils.findRequiredViewAsType(source, R.id.store_item_title_name, "field 'groupTitle'", TextView.class);
        ImageView cover = Utils.findRequiredViewAsType(source, R.id.store_item_book_cover, "field 'cover'", ImageView.class);
        TextView name = Utils.findRequiredViewAsType(source, R.id.store_item_book_name, "field 'name'", TextView.class);
        TextView tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
        TextView status = Utils.findRequiredViewAsType(source, R.id.store_item_book_status, "field 'status'", TextView.class);
        TextView desc = Utils.findRequiredViewAsType(source, R.id.store_item_book_desc, "field 'desc'", TextView.class);
        TextView category = Utils.findRequiredViewAsType(source, R.id.store_item_book_category, "field 'category'", TextView.class);
        TextView words = Utils.findRequiredViewAsType(source, R.id.store_item_book_words, "field 'words'", TextView.class);
        // This id uses the novel_item prefix while the others use store_item, so both ids must
        // exist in the inflated layout for binding to succeed.
        TextView bookhot = Utils.findRequiredViewAsType(source, R.id.novel_item_book_hot, "field 'bookhot'", TextView.class);
    }

    /**
     * Nothing was stored on the target during binding, so unbinding has nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
