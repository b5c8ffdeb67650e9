/*
 * Looks up the search_view EditText and assigns it to the activity's mEditText. The one-argument
 * constructor uses the window's decor view as the root to search, and unbind does nothing.
 */
package com.norleren.comic.app.component.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalnetec.i18n.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mEditText'", EditText.class);
  }

  @Override
  public void unbind() {
  }
}
