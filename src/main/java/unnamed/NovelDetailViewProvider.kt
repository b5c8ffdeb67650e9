/*
 * Each call looks up one TextView of a NovelDetailActivity by mode. Mode 0 returns
 * book_detail_add, 1 book_detail_category, 2 book_detail_desc_tip, 3 book_detail_download, 4
 * book_detail_latest_chapter, 5 book_detail_read, 6 book_detail_status and 7 book_detail_title.
 * Other modes throw NullPointerException.
 */
package unnamed

import android.widget.TextView
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R

/**
 * Nothing is cached here, so every invoke runs findViewById again.
 */
internal class NovelDetailViewProvider(val mode: Int, val activity: NovelDetailActivity) : () -> TextView {
    override fun invoke(): TextView {
        return if (mode==0){
            activity.findViewById(R.id.book_detail_add)
        }else if (mode==1){
            activity.findViewById(R.id.book_detail_category)
        }else if (mode==2){
            activity.findViewById(R.id.book_detail_desc_tip)
        }else if (mode==3){
            activity.findViewById(R.id.book_detail_download)
        }else if (mode==4){
            activity.findViewById(R.id.book_detail_latest_chapter)
        }else if (mode==5){
            activity.findViewById(R.id.book_detail_read)
        }else if (mode==6){
            activity.findViewById(R.id.book_detail_status)
        }else if (mode==7){
            activity.findViewById(R.id.book_detail_title)
        }else throw NullPointerException()
    }
}
