/*
 * On a FlowLayout selection, highlights the chosen index and sets the unit price from the same
 * index of the price options. It then disables the value view and recomputes the price.
 */
package app.novel.detail.binding;

import android.view.View;

import elritix.io.component.widget.FlowLayout;

public final class FlowSelectListener implements FlowLayout.OnSelectListener {
    public final RewardDialog dialog;

    public FlowSelectListener(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public final void onSelect(View view, View child, int index) {
        // Without a book, a selection changes nothing. With one, index must lie within the price
        // options array.
        if (RewardDialog.getBook(this.dialog) != null) {
            this.dialog.highlightVipLevel(index);
            RewardDialog.setUnitPrice(this.dialog, RewardDialog.getPriceOptions(this.dialog)[index]);
            RewardDialog.getValueView(this.dialog).setEnabled(false);
            RewardDialog.refreshPrice(this.dialog);
        }
    }
}
