/*
 * RxJava consumer for an AccountCenterFragment whose kind picks the action taken on each emitted
 * Unit: kind 0 opens SettingActivity with the fragment's context, and kind 1 logs a share and
 * opens the share flow with the share title and message strings. Kinds other than 0 and 1 throw
 * NullPointerException.
 */
package unnamed;

import com.norleren.comic.app.component.setting.SettingActivity;
import com.dalnetec.i18n.app.R;

import accountcenter.AccountCenterFragment;
import analytics.AnalyticsLogger;
import app.util.ToastUtils;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

public final class ActionConsumer implements Consumer {
   public final int kind;

   public final Object owner;

   public ActionConsumer(int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         } else {
            // The Unit value carries nothing, and the cast fails with ClassCastException only if
            // something else is emitted.
            Unit unit = (Unit)value;
            // The click is logged before share is called with the context, the share title and the
            // share message.
            AnalyticsLogger.logShare();
            ToastUtils.share(((AccountCenterFragment)this.owner).requireContext(),
                    ((AccountCenterFragment)this.owner).getString(R.string.share),
                    ((AccountCenterFragment)this.owner).getString(R.string.share_app_message));
         }
      } else {
         Unit unit = (Unit)value;
         // requireContext throws IllegalStateException when the fragment is not attached, so this
         // relies on the event arriving while it is.
         SettingActivity.start(((AccountCenterFragment)this.owner).requireContext());
      }
   }
}
