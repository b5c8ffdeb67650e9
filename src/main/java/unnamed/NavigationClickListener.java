/*
 * Click listener for a BatchSubscribeLogFragment: kind 0 sends a back press to the host activity
 * when one is attached, and kind 1 resets the state view and refreshes the view model. Other kinds
 * throw NullPointerException.
 */
package unnamed;

import android.view.View;

import app.reward.batch.BatchSubscribeLogFragment;
import androidx.fragment.app.FragmentActivity;

public final class NavigationClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public NavigationClickListener(int kind, Object owner) {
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
            BatchSubscribeLogFragment.getStateHelper((BatchSubscribeLogFragment)this.owner).stateView.retry();
            BatchSubscribeLogFragment.getViewModel((BatchSubscribeLogFragment)this.owner).refresh();
         }
      } else {
         FragmentActivity activity = ((BatchSubscribeLogFragment)this.owner).getActivity();
         // A detached fragment has no activity, and the click is then dropped.
         if (activity != null) {
            activity.onBackPressed();
         }
      }
   }
}
