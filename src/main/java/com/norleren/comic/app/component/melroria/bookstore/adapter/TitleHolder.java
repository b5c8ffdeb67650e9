/*
 * Holds the views of a section title row in the store list: its name text, a hint view and a
 * LimitChronometer. ButterKnife fills the fields in the constructor, and getLayoutId names the
 * layout a caller inflates for this row.
 */
package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.norleren.comic.app.component.melroria.bookstore.widget.LimitChronometer;
import com.dalnetec.i18n.app.R;

public class TitleHolder extends RecyclerView.ViewHolder {
    public LimitChronometer chronometer;

    public View hint;

    public TextView name;

    public TitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    public static int getLayoutId() {
        return R.layout.item_comic_store_title;
    }
}
