package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a store navigation entry. Its binding class looks up an icon and a name view.
 */
public class NavigatorAdapter$NavigatorHolder extends RecyclerView.ViewHolder {
    /**
     * Takes the entry's item view, as the other store holders take theirs.
     */
    protected NavigatorAdapter$NavigatorHolder(View itemView) {
        super(itemView);
    }
}
