/*
 * Checks that a BookPushBottomDialog's layout contains the add button, the close view and the
 * list. Each lookup is required, so a missing ID throws IllegalStateException naming the field; no
 * dialog field is assigned.
 */
package com.norleren.comic.app.fiery.page;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class BookPushBottomDialog_ViewBinding implements Unbinder {
    public BookPushBottomDialog_ViewBinding(BookPushBottomDialog dialog, View view) {
        Button add = Utils.findRequiredViewAsType(view, R.id.book_push_add, "field 'mAdd'", Button.class);
        Utils.findRequiredView(view, R.id.book_push_close, "field 'mClose'");
        RecyclerView recyclerView = Utils.findRequiredViewAsType(view, R.id.book_push_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
