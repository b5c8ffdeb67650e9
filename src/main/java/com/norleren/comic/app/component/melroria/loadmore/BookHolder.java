package com.norleren.comic.app.component.melroria.loadmore;

import androidx.recyclerview.widget.RecyclerView;

public class BookHolder extends RecyclerView.ViewHolder {
    protected BookHolder() {
        super(null);
    }
}
