/*
 * Holds the views of one book row for a RecyclerView; ButterKnife.bind in the constructor finds
 * BookHolder_ViewBinding by class name, and that class fills the public view fields.
 */
package com.norleren.comic.app.fiery.novel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BookHolder extends RecyclerView.ViewHolder {
    public ImageView cover;
    public TextView name;
    public TextView tag;
    public TextView status;
    public TextView desc;
    public TextView category;
    public TextView words;
    public TextView bookhot;


    public BookHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
