// Stand-in for MagicIndicator's IMeasurablePagerTitleView, which no registry here serves: a tab title view that
// also reports the bounds of its content (its text), so an indicator can match the text instead of the view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
