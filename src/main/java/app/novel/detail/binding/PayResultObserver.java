/*
 * Reacts to a reward payment state on the dialog. A non-null state first restores the value view
 * to visible and enabled and hides the progress bar.
 */
package app.novel.detail.binding;

import android.view.View;

import app.state.ViewState;
import com.dalnetec.i18n.app.R;

import io.reactivex.functions.Consumer;

public final class PayResultObserver implements Consumer<ViewState> {
    public final RewardDialog dialog;

    public PayResultObserver(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public final void accept(ViewState viewState) {
        if (viewState != null) {
            RewardDialog.getValueView(this.dialog).setVisibility(View.VISIBLE);
            RewardDialog.getProgressBar(this.dialog).setVisibility(View.INVISIBLE);
            RewardDialog.getValueView(this.dialog).setEnabled(true);
            // Idle shows reward_success and dismisses the dialog. Failure shows its message and
            // keeps the dialog open for a retry, and any other state only restores the views.
            if (viewState instanceof ViewState.Idle) {
                RewardDialog rewardDialog = this.dialog;
                rewardDialog.showMessage(rewardDialog.getString(R.string.reward_success));
                this.dialog.dismiss();
            } else if (viewState instanceof ViewState.Failure) {
                this.dialog.showMessage(((ViewState.Failure) viewState).getMessage());
            }
        }
    }
}
