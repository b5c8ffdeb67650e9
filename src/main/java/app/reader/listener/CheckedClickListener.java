/*
 * On click, passes the hint view's auto-pay checkbox state and its type to the view's submit
 * listener; if no listener is set, the click does nothing.
 */
package app.reader.listener;

import android.view.View;

public final class CheckedClickListener implements View.OnClickListener {
    public final SubscribeHintView holder;

    public CheckedClickListener(SubscribeHintView holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SubscribeHintView.OnSubmitClickListener listener = holder.getSubmitListener();
        if (listener != null) {
            listener.onSubmitClick(holder.getAutoPayCheckBox().isChecked(), holder.getType());
        }
    }
}
