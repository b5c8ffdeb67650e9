/*
 * Click listener holding a PremiumListFragment that, by its fixed kind, either finishes the host
 * activity after its exit transition or reloads the premium list.
 */
package unnamed;

import android.view.View;

import app.premium.list.PremiumListFragment;
import androidx.core.app.ActivityCompat;

/**
 * kind 0 passes the activity to ActivityCompat.finishAfterTransition; kind 1 retries. Any other kind throws NullPointerException.
 * owner must be a PremiumListFragment.
 */
public final class ToolbarClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public ToolbarClickListener(int kind, Object owner) {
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
            // The retry on the state view happens before the view model is asked for page 0, and
            // each click casts the owner again.
            PremiumListFragment.getStateHelper((PremiumListFragment)this.owner).stateView.retry();
            PremiumListFragment.getViewModelFor((PremiumListFragment)this.owner).loadPage(0);
         }
      } else {
         // requireActivity throws IllegalStateException if the fragment is no longer attached.
         ActivityCompat.finishAfterTransition(((PremiumListFragment)this.owner).requireActivity());
      }
   }
}
