/*
 * Click listener bound to a GenreListFragment whose fixed kind chooses between leaving the screen
 * and reloading the list; the owner is cast anew on every click.
 */
package unnamed;

import android.view.View;

import app.genre.list.ui.GenreListFragment;
import androidx.core.app.ActivityCompat;

/**
 * kind 0 passes the activity to ActivityCompat.finishAfterTransition; kind 1 retries. Any other kind throws NullPointerException.
 * owner must be a GenreListFragment.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public ActionClickListener(int kind, Object owner) {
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
            // Two steps run in this order: retry on the state view, then a fresh load that starts
            // again at page 0.
            GenreListFragment.getStateHelper((GenreListFragment)this.owner).stateView.retry();
            GenreListFragment.getViewModel((GenreListFragment)this.owner).loadPage(0);
         }
      } else {
         ActivityCompat.finishAfterTransition(((GenreListFragment)this.owner).requireActivity());
      }
   }
}
