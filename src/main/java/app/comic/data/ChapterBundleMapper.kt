/*
 * Builds a SlotBundle from four SignResults, copying success, message, hasMore and code from the
 * badge's pay, feedback, taskDaily and message parts, in that order.
 */
package app.comic.data

import app.layout.UserBadge
import app.model.SignResult
import app.model.SlotBundle
import io.reactivex.functions.Function

object ChapterBundleMapper : Function<UserBadge, SlotBundle> {

  override fun apply(signResponse: UserBadge): SlotBundle {
    // Each part is asserted non-null with !!, so a badge missing any of the four makes apply throw
    // a null-pointer exception.
    return SlotBundle(
        SignResult(signResponse.pay!!.success, signResponse.pay!!.message, signResponse.pay!!.hasMore,
            signResponse.pay!!.code
        ), SignResult(signResponse.feedback!!.success, signResponse.feedback!!.message,
            signResponse.feedback!!.hasMore, signResponse.feedback!!.code
        ), SignResult(signResponse.taskDaily!!.success, signResponse.taskDaily!!.message,
            signResponse.taskDaily!!.hasMore, signResponse.taskDaily!!.code
        ), SignResult(signResponse.message!!.success, signResponse.message!!.message,
            signResponse.message!!.hasMore, signResponse.message!!.code
        )
    )
  }

}
