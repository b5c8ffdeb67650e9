/*
 * Binds the book push dialog's views from a given root view: an add button, a close view and a
 * list. Each result lives only in a local variable of the constructor, so the target dialog gets
 * no fields set.
 */
package com.norleren.comic.app.component.bookshelf;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class BookPushBottomDialog_ViewBinding implements Unbinder {
    public BookPushBottomDialog_ViewBinding(BookPushBottomDialog target, View source) {
        // The required lookups throw when the id is missing or the view has another type; the
        // quoted field name goes into the error message.
        Button button = Utils.findRequiredViewAsType(source, R.id.book_push_add, "field 'mAdd'", Button.class);
        // Plain findViewById returns null when the id is absent, so the close view never makes
        // binding fail.
        source.findViewById(R.id.book_push_close);
        RecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.book_push_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * The constructor stores nothing on the target, so there is nothing to release here.
     */
    @Override
    public void unbind() {
    }
}
