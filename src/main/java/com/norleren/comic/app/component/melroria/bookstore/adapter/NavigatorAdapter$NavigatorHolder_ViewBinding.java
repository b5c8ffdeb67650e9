/*
 * Resolves the icon and name views of a navigation entry by id inside the given item view. Both
 * lookups are required, so a layout that lacks either view, or holds one of another type, makes
 * construction throw; unbind does nothing.
 */
package com.norleren.comic.app.component.melroria.bookstore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class NavigatorAdapter$NavigatorHolder_ViewBinding implements Unbinder {
    public NavigatorAdapter$NavigatorHolder_ViewBinding(NavigatorAdapter$NavigatorHolder navigatorHolder, View view) {
        ImageView icon = Utils.findRequiredViewAsType(view, R.id.store_item_navigation_icon, "field 'icon'", ImageView.class);
        TextView name = Utils.findRequiredViewAsType(view, R.id.store_item_navigation_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
