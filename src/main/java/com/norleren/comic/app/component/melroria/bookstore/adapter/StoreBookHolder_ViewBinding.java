/*
 * Fills every public view field of a book cell holder from its item view by id. Each lookup is
 * optional, so one holder class can serve cell layouts that leave out some of these views; the
 * field is then null and callers must check it before use.
 */
package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder_ViewBinding implements Unbinder {
    /**
     * Only absence yields null: a view present under one of these ids but of another type still
     * makes the lookup throw.
     */
    public StoreBookHolder_ViewBinding(StoreBookHolder comicHolder, View view) {
        comicHolder.cover = Utils.findOptionalViewAsType(view, R.id.store_item_comic_cover, "field 'cover'", ImageView.class);
        comicHolder.name = Utils.findOptionalViewAsType(view, R.id.store_item_comic_name, "field 'name'", TextView.class);
        comicHolder.subName = Utils.findOptionalViewAsType(view, R.id.store_item_comic_sub_msg, "field 'subName'", TextView.class);
        comicHolder.label = Utils.findOptionalViewAsType(view, R.id.store_item_comic_label, "field 'label'", TextView.class);
        comicHolder.chapterCount = Utils.findOptionalViewAsType(view, R.id.store_item_comic_chapter_count, "field 'chapterCount'", TextView.class);
        comicHolder.lastChapterTitle = Utils.findOptionalViewAsType(view, R.id.store_item_comic_last_chapter, "field 'lastChapterTitle'", TextView.class);
        comicHolder.mCoverLayout = Utils.findOptionalViewAsType(view, R.id.store_item_comic_cover_layout, "field 'mCoverLayout'", AspectRatioLayout.class);
        comicHolder.readNum = Utils.findOptionalViewAsType(view, R.id.store_item_comic_read_count, "field 'readNum'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
