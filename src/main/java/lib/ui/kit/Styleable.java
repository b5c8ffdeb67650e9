/*
 * Republishes the generated R.styleable arrays and indexes the widgets read under one class: an
 * int[] goes to obtainStyledAttributes, and each int beside it is that attribute's position in the
 * returned TypedArray.
 */
package lib.ui.kit;

import com.dalnetec.i18n.app.R;

/**
 * The attribute sets of the layout widgets, as the widgets read them.
 */
public final class Styleable {
    /**
     * An index is only meaningful with the array whose name it starts with.
     */
    public static final int[] ArcEdgeLayout = R.styleable.ArcEdgeLayout;
    public static final int ArcEdgeLayout_elritix_arc_color = R.styleable.ArcEdgeLayout_elritix_arc_color;
    public static final int ArcEdgeLayout_elritix_arc_direction = R.styleable.ArcEdgeLayout_elritix_arc_direction;
    public static final int ArcEdgeLayout_elritix_arc_height = R.styleable.ArcEdgeLayout_elritix_arc_height;
    public static final int[] AspectRatioLayout = R.styleable.AspectRatioLayout;
    public static final int AspectRatioLayout_ARL_aspect_ratio = R.styleable.AspectRatioLayout_ARL_aspect_ratio;
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;
    /**
     * The android_ entries are platform attributes such as android:maxLines taken into this
     * widget's set, so layouts set them under their usual android: names.
     */
    public static final int ExpandableTextView_android_maxLines = R.styleable.ExpandableTextView_android_maxLines;
    public static final int ExpandableTextView_android_text = R.styleable.ExpandableTextView_android_text;
    public static final int ExpandableTextView_android_textColor = R.styleable.ExpandableTextView_android_textColor;
    public static final int ExpandableTextView_android_textSize = R.styleable.ExpandableTextView_android_textSize;
    public static final int[] FastScroller = R.styleable.FastScroller;
    public static final int FastScroller_fastScrollBarColor = R.styleable.FastScroller_fastScrollBarColor;
    public static final int FastScroller_fastScrollBarWidth = R.styleable.FastScroller_fastScrollBarWidth;
}
