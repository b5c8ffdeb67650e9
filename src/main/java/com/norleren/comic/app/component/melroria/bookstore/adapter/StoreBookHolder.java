/*
 * Holds the views of one book cell in the store list as public fields that the adapter fills in.
 * The constructor passes its item view to ButterKnife, which fills the fields through the matching
 * view binding class.
 */
package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import elritix.io.component.widget.AspectRatioLayout;

public class StoreBookHolder extends RecyclerView.ViewHolder {
    public ImageView cover;

    public TextView name;

    public TextView subName;

    public TextView label;

    public TextView chapterCount;

    public TextView lastChapterTitle;

    public AspectRatioLayout mCoverLayout;

    public TextView readNum;

    public StoreBookHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
