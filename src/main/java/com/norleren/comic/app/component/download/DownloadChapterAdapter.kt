/*
 * Binds download chapters to rows with a title, size, progress bar, status text and an operator
 * button, plus an edit mode in which rows show checkboxes instead. Selection is kept as a set of
 * adapter positions. The toggle, select-all and clear methods change that set and then refresh
 * rows, so convert redraws each checkbox from it. getSelectedIds turns those positions into
 * chapter ids through getItemId, and the status helpers let callers decide what a tap on a row
 * should do.
 */
package com.norleren.comic.app.component.download

import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalnetec.i18n.app.R
import app.model.DownloadChapter

internal class DownloadChapterAdapter :
    BaseQuickAdapter<DownloadChapter, BaseViewHolder>(R.layout.item_download_chapter, null) {

    /**
     * When true, rows hide the operator button and show the checkbox.
     */
    private var editMode = false
    /**
     * Holds adapter positions, not chapter ids; convert checks membership by
     * holder.adapterPosition.
     */
    private val checkedPositions = mutableSetOf<Int>()

    // Download status values: 0 queued, 1 downloading, 2 pausing, 3 complete
    override fun convert(holder: BaseViewHolder, item: DownloadChapter) {
        val context = holder.itemView.context

        holder.setText(
            R.id.item_download_chapter_title,
            String.format(
                context.getString(R.string.download_chapter_hint),
                item.seqNo
            )
        ).setText(
            R.id.item_download_chapter_size,
            ToastUtils.formatSize(item.size.toLong())
        ).setProgress(
            R.id.item_download_chapter_progress,
            item.progress, item.total
        )

        // Status 3 gets the completed icon and theme bar, and 1 gets the pause icon and green bar.
        // Both 0 and 2 fall to the start icon and yellow bar. The when yields only the drawable id
        // and sets the icon as a side effect.
        val progress = holder.getView<ProgressBar>(R.id.item_download_chapter_progress)
        progress.progressDrawable = ContextCompat.getDrawable(
            context,
            when (item.status) {
                3 -> {
                    holder.setImageResource(
                        R.id.item_download_chapter_operator,
                        R.drawable.ic_download_completed
                    )
                    R.drawable.download_progress_horizontal_theme
                }
                1 -> {
                    holder.setImageResource(
                        R.id.item_download_chapter_operator,
                        R.drawable.ic_download_pause
                    )
                    R.drawable.download_progress_horizontal_green
                }
                else -> {
                    holder.setImageResource(
                        R.id.item_download_chapter_operator,
                        R.drawable.ic_download_start
                    )
                    R.drawable.download_progress_horizontal_yellow
                }
            }
        )

        // The text mapping differs from the icon one: 2 gets its own pausing text, and any value
        // outside 0 to 2 reads as complete.
        holder.setText(
            R.id.item_download_chapter_status,
            context.getString(
                when (item.status) {
                    0 ->
                        R.string.download_waiting
                    1 ->
                        R.string.download_downloading
                    2 ->
                        R.string.download_pausing
                    else -> R.string.download_complete
                }
            )
        )

        // Registers the operator for the adapter's child-click callback, so the host handles start
        // and pause taps.
        holder.addOnClickListener(R.id.item_download_chapter_operator)
        holder.setVisible(R.id.item_download_chapter_operator, !editMode)
            .setVisible(R.id.item_download_chapter_check, editMode)
            .setChecked(R.id.item_download_chapter_check,
                    checkedPositions.contains(holder.adapterPosition))

    }

    fun isEditMode() = editMode

    fun toggleEditMode() {
        editMode = !editMode
        // Entering or leaving edit mode always starts with nothing checked.
        checkedPositions.clear()
        notifyDataSetChanged()
    }

    fun selectAll() {
        (data.indices).forEach { checkedPositions.add(it) }
        notifyDataSetChanged()
    }

    /**
     * Compares counts only; with empty data this is true, since both sizes are 0.
     */
    fun isAllSelected() = checkedPositions.size == data.size

    /**
     * Adds the position if absent and removes it if present, then redraws just that row.
     */
    fun toggleSelection(position: Int) {
        if (position in checkedPositions) {
            checkedPositions -= position
        } else {
            checkedPositions += position
        }
        notifyItemChanged(position)
    }

    /**
     * Example: checked positions {0, 2} over chapters with ids 7, 8, 9 give [7, 9]; a position
     * with no item maps to -1.
     */
    fun getSelectedIds() = checkedPositions.map { getItemId(it).toInt() }.toIntArray()

    fun clearSelection() {
        checkedPositions.clear()
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long = getItem(position)?.chapterId?.toLong() ?: -1L

    /**
     * Both 0 and 1 count as active; the position must be within data or indexing throws.
     */
    fun isQueuedOrDownloading(position: Int) =
        data[position].status.let { it == 1 || it == 0 }

    fun isCompleted(position: Int) = data[position].status == 3

    fun isPausing(position: Int) = data[position].status == 2
}
