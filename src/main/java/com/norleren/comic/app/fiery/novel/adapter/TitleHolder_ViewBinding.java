/*
 * Fills a TitleHolder's name, chronometer and line views from the title row layout; each lookup is
 * required and throws IllegalStateException naming the field if the layout lacks the ID.
 */
package com.norleren.comic.app.fiery.novel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.widget.LimitChronometer;
import com.dalnetec.i18n.app.R;

public class TitleHolder_ViewBinding implements Unbinder {
    public TitleHolder_ViewBinding(TitleHolder holder, View view) {
        super();
        holder.name = Utils.findRequiredViewAsType(view, R.id.store_item_title_name, "field \'name\'", TextView.class);
        holder.chronometer = Utils.findRequiredViewAsType(view, R.id.store_item_title_chronometer, "field \'chronometer\'", LimitChronometer.class);
        // The hint view is only checked for presence; no holder field receives it.
        Utils.findRequiredView(view, R.id.store_item_title_hint, "field \'hint\'");
        holder.line_color = Utils.findRequiredView(view, R.id.view_line_color, "field \'line_color\'");

    }


    @Override
    public void unbind() {
    }
}
