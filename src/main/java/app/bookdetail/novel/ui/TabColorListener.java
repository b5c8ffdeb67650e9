package app.bookdetail.novel.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalnetec.i18n.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Recolors the item_ranking_tab label and the view_line underline inside the tab's custom view. A tab lacking
 * either view simply skips that part.
 */
public final class TabColorListener implements TabLayout.OnTabSelectedListener {

    // Highlights the tab label and underline
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tv;
        if (tab != null) {
            View customView1 = tab.getCustomView();
            if (customView1 != null && (tv = (TextView) customView1.findViewById(R.id.item_ranking_tab)) != null) {
                // The label and the underline take the same pink, so the selected tab reads as one
                // highlight.
                tv.setTextColor(Color.parseColor("#FF83B5"));
            }
            View customView2 = tab.getCustomView();
            if (customView2 != null) {
                View view = customView2.findViewById(R.id.view_line);
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor("#FF83B5"));
                }
            }
        }
    }

    // Restores the tab label and underline to their plain colors
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv;
        if (tab != null) {
            View customView1 = tab.getCustomView();
            if (customView1 != null && (tv = (TextView) customView1.findViewById(R.id.item_ranking_tab)) != null) {
                // Resetting uses grey text and a white underline, not the pink used on selection.
                tv.setTextColor(Color.parseColor("#8C8C8C"));
            }
            View customView2 = tab.getCustomView();
            if (customView2 != null) {
                View view = customView2.findViewById(R.id.view_line);
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
