/*
 * Area-click listener tied to a WelfareDialog; it only holds the dialog reference passed to its
 * constructor.
 */
package app.dialog;

import com.norleren.comic.app.view.WelfareDialog;
import com.norleren.comic.app.widget.AreaClickView;

public class WelfareAreaClickListener implements AreaClickView.OnAreaClickListener {

    public final WelfareDialog dialog;

    public WelfareAreaClickListener(WelfareDialog dialog) {
        this.dialog = dialog;
    }
}
