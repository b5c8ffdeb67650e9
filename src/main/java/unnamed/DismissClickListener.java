/*
 * Click listener whose kind also fixes the owner's type: kind 0 passes a DownloadManagerFragment
 * to its handleClick, and kind 1 dismisses a DownloadConfirmDialog. An owner of the wrong type
 * fails with ClassCastException, and any other kind fails with NullPointerException.
 */
package unnamed;

import android.view.View;

import app.download.ui.DownloadConfirmDialog;
import app.download.ui.DownloadManagerFragment;

public final class DismissClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public DismissClickListener(int kind, Object owner) {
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
            ((DownloadConfirmDialog)this.owner).dismiss();
         }
      } else {
         DownloadManagerFragment.handleClick((DownloadManagerFragment)this.owner);
      }
   }
}
