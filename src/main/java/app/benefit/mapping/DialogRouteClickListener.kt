/*
 * Handles a click by opening the banner's url through the dialog's router. When mRouter is null,
 * the click does nothing.
 */
package app.benefit.mapping

import android.view.View
import app.dialog.recommend.DialogRecommendBanner
import com.norleren.comic.app.component.welfare.SignSuccessDialog

class DialogRouteClickListener (val  dialog: SignSuccessDialog,val signRouteInfo: DialogRecommendBanner) : View.OnClickListener{
  override fun onClick(v: View?) {
    dialog.mRouter?.openUrl(dialog.context,signRouteInfo.url)
  }

}
