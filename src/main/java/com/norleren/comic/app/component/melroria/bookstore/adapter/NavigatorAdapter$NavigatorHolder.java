package com.norleren.comic.app.component.melroria.bookstore.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a store navigation entry. Its binding class looks up an icon and a name view.
 */
public class NavigatorAdapter$NavigatorHolder extends RecyclerView.ViewHolder {
    /**
     * Takes no item view, unlike the other store holders, which take one and bind through
     * ButterKnife.
     */
    protected NavigatorAdapter$NavigatorHolder() {
        super(null);
    }
}
