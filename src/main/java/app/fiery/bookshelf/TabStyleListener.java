package app.fiery.bookshelf;

import android.view.View;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * b sets 16sp text and the rounded border on tab_select; c restores 14sp text and a transparent
 * background, and a does nothing.
 */
public final class TabStyleListener implements TabLayout.c_2 {
    @Override
    public void b(TabLayout.f_2 tab) {
        if (tab != null) {
            TextView tabText;
            TextView tabSelect;
            View view = tab.e;
            if (view != null) {
                tabText = (TextView) view.findViewById(R.id.tab_text);
            } else {
                tabText = null;
            }
            if (tabText != null) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
                tabText.setTextSize(2, 16.0f);
            }
            // Either child view may be absent, so each lookup is null-checked on its own.
            view = tab.e;
            if (view != null) {
                tabSelect = (TextView) view.findViewById(R.id.tab_select);
            } else {
                tabSelect = null;
            }
            if (tabSelect != null) {
                tabSelect.setBackgroundResource(R.drawable.bg_border_round_write);
            }
        }
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        if (tab != null) {
            TextView tabText;
            TextView tabSelect;
            View view = tab.e;
            if (view != null) {
                tabText = (TextView) view.findViewById(R.id.tab_text);
            } else {
                tabText = null;
            }
            if (tabText != null) {
                tabText.setTextSize(2, 14.0f);
            }
            view = tab.e;
            if (view != null) {
                tabSelect = (TextView) view.findViewById(R.id.tab_select);
            } else {
                tabSelect = null;
            }
            if (tabSelect != null) {
                // Color 0 is fully transparent, clearing the border set in b.
                tabSelect.setBackgroundColor(0);
            }
        }
    }
}
