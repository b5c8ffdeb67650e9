/*
 * Click listener for a WelfareFragment: kind 0 forwards a back press to its activity, and kind 1
 * resets the state view through retry and refreshes the view model. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.benefit.mapping.WelfareFragment;
import androidx.fragment.app.FragmentActivity;

public final class ToolbarBackClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public ToolbarBackClickListener(int kind, Object owner) {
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
            WelfareFragment.getStateHelper((WelfareFragment)this.owner).stateView.retry();
            WelfareFragment.getViewModel((WelfareFragment)this.owner).refresh();
         }
      } else {
         FragmentActivity activity = ((WelfareFragment)this.owner).getActivity();
         // Skips the back press when the fragment has no activity, as happens after it is
         // detached.
         if (activity != null) {
            activity.onBackPressed();
         }
      }
   }
}
