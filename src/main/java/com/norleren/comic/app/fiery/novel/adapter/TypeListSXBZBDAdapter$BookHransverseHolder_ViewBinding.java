/*
 * Binds the nested horizontal RecyclerView of the adapter's inner holder; the dollar sign in the
 * class name matches the runtime name ButterKnife uses to look up bindings for nested classes.
 */
package com.norleren.comic.app.fiery.novel.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class TypeListSXBZBDAdapter$BookHransverseHolder_ViewBinding implements Unbinder {
    public TypeListSXBZBDAdapter$BookHransverseHolder_ViewBinding(TypeListSXBZBDAdapter.BookHransverseHolder holder, View view) {
        holder.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_strore_horizontal, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
