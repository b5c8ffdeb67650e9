/*
 * Click listener tied to a MessageFragment that, by its fixed kind, either ends the host activity
 * with its exit transition or restarts message loading.
 */
package unnamed;

import android.view.View;

import app.account.menu.message.MessageFragment;
import androidx.core.app.ActivityCompat;

/**
 * kind 0 passes the activity to ActivityCompat.finishAfterTransition; kind 1 retries. Any other kind throws NullPointerException.
 * owner must be a MessageFragment.
 */
public final class ReturnClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public ReturnClickListener(int kind, Object owner) {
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
            // Retry on the state view comes first, and then the view model loads page 0 again.
            MessageFragment.stateHelperOf((MessageFragment)this.owner).stateView.retry();
            MessageFragment.viewModelOf((MessageFragment)this.owner).loadPage(0);
         }
      } else {
         ActivityCompat.finishAfterTransition(((MessageFragment)this.owner).requireActivity());
      }
   }
}
