/*
 * An RxJava Consumer that ignores its Unit argument and switches on the fixed action code, casting
 * target to BookDetailActivity in each branch and calling that activity's static helpers.
 */
package unnamed

import app.util.ToastUtils
import com.norleren.comic.app.component.authorization.LoginActivity
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.norleren.comic.app.component.bookdetail.index.BookIndexActivity
import com.norleren.comic.app.component.reader.ReaderActivity
import com.dalnetec.i18n.app.R
import app.download.ui.DownloadChoiceDialog
import io.reactivex.functions.Consumer

// Handles the book detail screen's click events; action picks which one.
class BookDetailConsumer(val action: Int, val target: Any) : Consumer<Unit>{

    override fun accept(t: Unit) {
     // Codes outside 0 to 6 throw NullPointerException.
     when(action){
         0-> BookDetailActivity.markAlreadyOnShelf (target as BookDetailActivity)
         1-> {
             val viewModel = BookDetailActivity.getViewModel(target as BookDetailActivity)
             // Success and error callbacks are both empty, so results and failures are dropped;
             // the subscription is held in the view model's disposables.
             viewModel.disposables.add(viewModel.bookRepository.addBookToBookshelf(viewModel.bookId).subscribe({ }, { }))
         }
         2-> BookDetailActivity.getViewDesc(target as BookDetailActivity).toggle()
         3-> {
             // The network check runs before the login check, so a logged-in user offline only
             // sees the toast.
             if (!ToastUtils.isNetworkAvailable (target as BookDetailActivity)) {
                 ToastUtils.showToast(target , target.getString (R.string.detail_network_check ))
             } else if (BookDetailActivity.getViewModel(target).isLoggedIn ()) {
                 // The !! throws if detailResultSubject has no value yet.
                 DownloadChoiceDialog.newInstance (BookDetailActivity.getBookId(target),
                     BookDetailActivity.getViewModel(target ).detailResultSubject.value !!.lastReadChapterId).showDialog (
                     target .supportFragmentManager )
             } else {
                 LoginActivity.start(target )
             }
         }
         // If no book detail is loaded, the safe call skips opening the index.
         4-> BookDetailActivity.getBookDetail(target as BookDetailActivity)?.run {
             BookIndexActivity.startActivityForBook(target , maxPrice, bookId)
         }
         5-> {
             // Also does nothing when the detail is null.
             BookDetailActivity.getBookDetail(target as BookDetailActivity)?.let {
                 ReaderActivity.start (target , it.bookId, 0)
             }
         }
         6-> BookDetailActivity.shareBook(target as BookDetailActivity)
         else -> throw NullPointerException()
     }
    }
}
