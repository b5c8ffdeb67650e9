/*
 * Compares two snapshots of download chapters for DiffUtil. Rows are matched by chapter id, and a
 * matched row counts as changed when its selection, progress or status differs.
 */
package app.download.ui

import app.model.DownloadChapter
import androidx.recyclerview.widget.DiffUtil

class BookDiffCallback(val oldList: List<DownloadChapter>, val newList: List<DownloadChapter>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity is the chapter id alone, so a chapter that moves to another index is reported as a
     * move and not as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].chapterId == newList[newItemPosition].chapterId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val newChapter = newList[newItemPosition]
        val oldChapter = oldList[oldItemPosition]
        return newChapter.selected == oldChapter.selected && newChapter.progress == oldChapter.progress && newChapter.status == oldChapter.status
    }

    /**
     * A null payload means DiffUtil supplies no partial payload, so each changed row is rebound in
     * full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }

}
