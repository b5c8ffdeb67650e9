/*
 * Each call looks up a Toolbar in the BookDetailActivity. Mode 0 returns collapsing_toolbar and
 * mode 1 returns toolbar. Any other mode throws NullPointerException.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R

internal class BookDetailToolbarProvider(val mode: Int, val activity: BookDetailActivity) : () -> Toolbar {
    override fun invoke(): Toolbar {
        return if (mode==0){
            activity.findViewById(R.id.collapsing_toolbar)
        }else if (mode==1) activity.findViewById(R.id.toolbar)
        else throw NullPointerException()
    }
}
