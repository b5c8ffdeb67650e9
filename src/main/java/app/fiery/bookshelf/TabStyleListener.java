package app.fiery.bookshelf;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * onTabSelected sets 16sp text and the rounded border on tab_select; onTabUnselected restores 14sp
 * text and a transparent background, and onTabReselected does nothing.
 */
public final class TabStyleListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            TextView tabText;
            TextView tabSelect;
            View view = tab.getCustomView();
            if (view != null) {
                tabText = (TextView) view.findViewById(R.id.tab_text);
            } else {
                tabText = null;
            }
            if (tabText != null) {
                // The size is in sp, so it follows the user's font scale.
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            }
            // Either child view may be absent, so each lookup is null-checked on its own.
            view = tab.getCustomView();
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
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            TextView tabText;
            TextView tabSelect;
            View view = tab.getCustomView();
            if (view != null) {
                tabText = (TextView) view.findViewById(R.id.tab_text);
            } else {
                tabText = null;
            }
            if (tabText != null) {
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            }
            view = tab.getCustomView();
            if (view != null) {
                tabSelect = (TextView) view.findViewById(R.id.tab_select);
            } else {
                tabSelect = null;
            }
            if (tabSelect != null) {
                // Color 0 is fully transparent, clearing the border set in onTabSelected.
                tabSelect.setBackgroundColor(0);
            }
        }
    }
}
