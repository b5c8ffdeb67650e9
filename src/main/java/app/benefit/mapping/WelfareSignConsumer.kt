/*
 * Binds a fresh WelfareSign to the check-in adapter. It stores the data, copies the current user's
 * signed flag (false when there is no user), picks an initial day and redraws.
 */
package app.benefit.mapping

import app.model.WelfareSign
import io.reactivex.functions.Consumer

class WelfareSignConsumer(private val fragment: WelfareFragment): Consumer<WelfareSign> {
  override fun accept(welfareSign: WelfareSign) {
    fragment.setBenefitData(welfareSign)
    val adapter = fragment.getCheckInAdapter()
    val user = fragment.getViewModel().getCurrentUser()
    val checkInSignList = welfareSign.welfareList
    val isSigned = user?.signed ?: false
    adapter.checkInData = welfareSign
    adapter.checkedIn = isSigned
    // A selection made earlier is kept on later binds.
    if (adapter.selectedPosition == -1) {
      // first day that is not signed yet, -1 when all are signed
      adapter.selectedPosition = checkInSignList.indexOfFirst { it.status != "signed" }
    }
    adapter.notifyDataSetChanged()
  }

}
