/*
 * Fills a title holder's name, chronometer and hint fields from its item view by id. All three
 * lookups are required, so a title layout missing any of them makes binding throw; the hint is
 * taken as a plain View, so any view type fits there.
 */
package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.norleren.comic.app.component.melroria.bookstore.widget.LimitChronometer;
import com.dalnetec.i18n.app.R;

public class TitleHolder_ViewBinding implements Unbinder {
    public TitleHolder_ViewBinding(TitleHolder titleHolder, View view) {
        titleHolder.name = Utils.findRequiredViewAsType(view, R.id.store_item_title_name, "field 'name'", TextView.class);
        titleHolder.chronometer = Utils.findRequiredViewAsType(view, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
        titleHolder.hint = Utils.findRequiredView(view, R.id.store_item_title_hint, "field 'hint'");
    }

    @Override
    public void unbind() {
    }
}
