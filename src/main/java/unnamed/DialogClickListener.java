/*
 * Click listener for the two buttons of a PendingOrderDialog: kind 0 relays the click to the
 * dialog's negative listener and kind 1 to its positive one, and each then dismisses the dialog.
 * Other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import app.payment.handler.PendingOrderDialog;

public final class DialogClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public DialogClickListener(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         } else {
            View.OnClickListener listener = PendingOrderDialog.getPositiveListener((PendingOrderDialog)this.owner);
            // The listener is optional, but the dialog is dismissed either way, so a button
            // without a listener still closes it.
            if (listener != null) {
               listener.onClick(view);
            }
            ((PendingOrderDialog)this.owner).dismissInternal(false);
         }
      } else {
         View.OnClickListener listener = PendingOrderDialog.getNegativeListener((PendingOrderDialog)this.owner);
         if (listener != null) {
            listener.onClick(view);
         }
         ((PendingOrderDialog)this.owner).dismissInternal(false);
      }
   }
}
