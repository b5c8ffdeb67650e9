package app.res;

import com.dalnetec.i18n.app.R;

/**
 * Layout ids, one per name, beside the view ids of ResourceIds.
 */
public final class LayoutIds {

    public static final int layout_header = R.layout.layout_header;
}
