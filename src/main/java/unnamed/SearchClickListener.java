/*
 * Click listener for a PurchaseListFragment with three actions by kind: 0 sends a back press to
 * the host activity, 1 tells the fragment's PaymentCallback to close, and 2 updates the state view
 * through showMessage and refreshes the view model. Other kinds throw NullPointerException.
 */
package unnamed;

import android.view.View;

import app.payment.handler.PaymentCallback;
import app.purchase.ui.PurchaseListFragment;
import androidx.fragment.app.FragmentActivity;

public final class SearchClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public SearchClickListener(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            } else {
               PurchaseListFragment.getStateView((PurchaseListFragment)this.owner).showMessage("");
               PurchaseListFragment.viewModelOf((PurchaseListFragment)this.owner).refresh();
            }
         } else {
            PaymentCallback callback = PurchaseListFragment.getListener((PurchaseListFragment)this.owner);
            // The callback is optional, and with none set the click has no effect.
            if (callback != null) {
               callback.onClose();
            }
         }
      } else {
         // getActivity is null after the fragment detaches, and the back press is then skipped.
         FragmentActivity activity = ((PurchaseListFragment)this.owner).getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
      }
   }
}
