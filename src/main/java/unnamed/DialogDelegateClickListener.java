/*
 * Routes a button click on a DownloadConfirmDialog to the matching listener the dialog holds, the
 * negative one for kind 0 and the positive one for kind 1, and closes the dialog afterwards. Any
 * other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.download.ui.DownloadConfirmDialog;

public final class DialogDelegateClickListener implements View.OnClickListener {
   public final int kind;

   public final Object owner;

   public DialogDelegateClickListener(int kind, Object owner) {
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
            View.OnClickListener listener = DownloadConfirmDialog.getPositiveListener((DownloadConfirmDialog)this.owner);
            if (listener != null) {
               listener.onClick(view);
            }
            ((DownloadConfirmDialog)this.owner).dismissInternal(false);
         }
      } else {
         // A missing negative listener only skips the relay; the dialog is still dismissed with
         // the same call as on the positive path.
         View.OnClickListener listener = DownloadConfirmDialog.getNegativeListener((DownloadConfirmDialog)this.owner);
         if (listener != null) {
            listener.onClick(view);
         }
         ((DownloadConfirmDialog)this.owner).dismissInternal(false);
      }
   }
}
