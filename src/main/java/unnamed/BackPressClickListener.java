/*
 * Click listener for a ReadLogFragment: kind 0 forwards a back press to the host activity, and
 * kind 1 reloads the log from page 0. Any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.readlog.view.ReadLogFragment;
import androidx.fragment.app.FragmentActivity;

public final class BackPressClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public BackPressClickListener(int kind, Object owner) {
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
            // Shows loading on the state view before reloading from page 0.
            ReadLogFragment.stateHelperOf((ReadLogFragment)this.owner).getLayout().showLoading();
            ReadLogFragment.presenterOf((ReadLogFragment)this.owner).requestPage(0);
         }
      } else {
         // getActivity returns null once the fragment is detached, and in that case the click is
         // ignored instead of failing.
         FragmentActivity activity = ((ReadLogFragment)this.owner).getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
      }
   }
}
