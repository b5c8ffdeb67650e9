/*
 * A plain View that adds nothing beyond the single-context constructor.
 */
package vlayout.helper;

import android.content.Context;
import android.view.View;

/**
 * An empty view.
 */
public final class PlaceholderView extends View {
    public PlaceholderView(Context context) {
        super(context);
    }
}
