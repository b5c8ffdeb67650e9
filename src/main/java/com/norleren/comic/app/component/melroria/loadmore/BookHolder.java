/*
 * A bare RecyclerView holder that only its own package or subclasses can create.
 */
package com.norleren.comic.app.component.melroria.loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BookHolder extends RecyclerView.ViewHolder {
    protected BookHolder(View itemView) {
        super(itemView);
    }
}
