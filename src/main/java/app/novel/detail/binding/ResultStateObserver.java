/*
 * Passes each non-null IndexPair to RewardDialog.bindBalance so the dialog shows the new balance.
 * A null pair is ignored.
 */
package app.novel.detail.binding;

import app.model.IndexPair;

import io.reactivex.functions.Consumer;

public final class ResultStateObserver implements Consumer<IndexPair> {
    public final RewardDialog dialog;

    public ResultStateObserver(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public final void accept(IndexPair indexPair) {
        if (indexPair != null) {
            RewardDialog.bindBalance(this.dialog, indexPair);
        }
    }
}
