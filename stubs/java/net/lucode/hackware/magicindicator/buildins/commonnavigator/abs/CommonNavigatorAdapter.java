// Stand-in for MagicIndicator's CommonNavigatorAdapter, which no registry here serves: gives a CommonNavigator its
// tab count, one title view per tab and the indicator drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
