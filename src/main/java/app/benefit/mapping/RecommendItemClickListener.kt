/*
 * Handles a tap in the sign success dialog's recommendation list. It opens the tapped book's
 * detail screen, records a dialog_book_lottery event with the recommendation type and book id,
 * then dismisses the dialog.
 */
package app.benefit.mapping

import android.view.View
import app.analysis.store.AnalysisTracker
import app.model.StoreRecommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.norleren.comic.app.component.welfare.SignSuccessDialog

class RecommendItemClickListener (val  dialog: SignSuccessDialog,val recommendData:StoreRecommend, val adapter:SignSuccessDialog.RecommendAdapter) : OnItemClickListener() {
  override fun onSimpleItemClick(adapt: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // maxPrice comes from recommendData.books while the book id comes from the adapter at the same
    // position, so both lists must stay aligned. A value of 3 opens comic detail; any other opens
    // novel detail.
    when (recommendData.books[position].maxPrice) {
      3 -> {
        BookDetailActivity.start(dialog.context, adapter.getItemId(position).toInt())
      }
      else -> NovelDetailActivity.start(
          dialog.context,
          adapter.getItemId(position).toInt()
      )
    }
    var map = HashMap<String, String>()
    map["position"] = "" + recommendData.type.toString()
    map["book_id"] = "" + adapt.getItemId(position).toString()
    // mRouter is force-unwrapped, so a null router throws here after navigation has already
    // started.
    AnalysisTracker.recordEvent("dialog_book_lottery", dialog.mRouter!!.getReadingProgress(), map)
    // Dismissal comes last, so dialog.context is still used while the dialog is showing.
    dialog.dismiss()
  }

}
