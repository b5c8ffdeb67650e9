/*
 * Click listener that runs a stored Function0 callback: kind 1 just invokes it, while kind 0 first
 * resumes downloads through DownloadManager2 and then invokes it. Other kinds throw
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.download.DownloadManager2;
import kotlin.jvm.functions.Function0;

public final class Function0ClickListener implements View.OnClickListener {
   public final Object action;

   public final int kind;

   public Function0ClickListener(int kind, Object action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         } else {
            ((Function0)this.action).invoke();
         }
      } else {
         // The resume is issued before the callback, so the callback runs after downloads have
         // been asked to restart.
         DownloadManager2.INSTANCE.resumeDownload();
         ((Function0)this.action).invoke();
      }
   }
}
