package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.norleren.comic.app.component.melroria.bookstore.widget.LimitChronometer;
import com.dalnetec.i18n.app.R;

public class TitleHolder_ViewBinding implements Unbinder {
    public TitleHolder_ViewBinding(TitleHolder titleHolder, View view) {
        titleHolder.name = c_2.c(view, R.id.store_item_title_name, "field 'name'", TextView.class);
        titleHolder.chronometer = c_2.c(view, R.id.store_item_title_chronometer, "field 'chronometer'", LimitChronometer.class);
        // The hint is bound as a plain View with no type check, so any view kind may carry this
        // id.
        titleHolder.hint = c_2.a(view, R.id.store_item_title_hint, "field 'hint'");
    }
}
