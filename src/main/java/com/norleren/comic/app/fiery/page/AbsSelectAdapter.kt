/*
 * Base list adapter for ReadingHistory rows that adds a selection mode keyed by book id, not by
 * row position. Each change to the selection updates the id set, sends the new count through the
 * StateHolder subject, and then redraws the affected rows. Subclasses draw rows in convertItem,
 * and observers follow the count through observeSelectionState.
 */
package com.norleren.comic.app.fiery.page

import androidx.collection.ArraySet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.model.ReadingHistory
import app.state.StateHolder
import io.reactivex.Observable

/**
 * 可以选择的.
 */
abstract class AbsSelectAdapter :
    BaseQuickAdapter<ReadingHistory, BaseViewHolder>(0, ArrayList<ReadingHistory>()) {

    /**
     * 是否处于选择模式.
     */
    private var selectMode = false

    /**
     * 选择好的项.
     */
    private val selectedIds = ArraySet<Int>(0)

    /**
     * 选择状态.
     */
    private val selectionSubject = StateHolder<Int>()

    val selectedCount: Int
        get() = selectedIds.size

    /**
     * This getter, selectedSet and selectedIds() all return the adapter's own live set, so callers
     * that mutate it change the selection without any count being emitted.
     */
    val selectedIdSet: ArraySet<Int>
        get() = selectedIds

    val selectedSet: Set<Int>
        get() = selectedIds

    val isSelectMode: Boolean
        get() = selectMode

    // The live selected set under the name the shelf consumers call.
    fun selectedIds(): ArraySet<Int> = selectedIds

    /**
     * 清空选择.
     */
    fun clearSelection() {
        selectedIds.clear()
        // Sending 0 lets observers reset their counters without having to query the adapter.
        selectionSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    /**
     * 全选.
     */
    fun selectAll() {
        // Because the ids go into a set, rows that were already selected are not counted twice.
        // For example, with 3 rows and 1 already selected, the count becomes 3.
        val ids = data.map { it.book.bookId }
        selectedIds.addAll(ids)
        selectionSubject.subject.onNext(selectedCount)
        notifyDataSetChanged()
    }

    /**
     * 反选.
     */
    fun toggleSelection(position: Int) {
        // getItem subtracts the headers, so position here is an adapter position that includes the
        // header rows.
        val id = getItem(position).book.bookId
        if (selectedIds.contains(id)) {
            val index = selectedIds.indexOf(id)
            if (index >= 0) {
                selectedIds.removeAt(index)
            }
        } else {
            selectedIds.add(id)
        }
        selectionSubject.subject.onNext(selectedCount)
        // Passing the position as a payload asks for a partial rebind of that one row.
        notifyItemChanged(position, position)
    }

    override fun getItem(position: Int): ReadingHistory {
        // For example, with 1 header, adapter position 1 maps to mData[0].
        return mData[position - headerLayoutCount]
    }

    override fun convert(helper: BaseViewHolder?, item: ReadingHistory?) {
        convertItem(helper, item)
    }

    /**
     * 扩展的convert.
     */
    protected abstract fun convertItem(holder: BaseViewHolder?, item: ReadingHistory?)

    /**
     * 选择模式.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        // Turning the mode on or off always starts with an empty selection.
        clearSelection()
    }

    fun observeSelectionState(): Observable<Int> {
        return selectionSubject.asObservable
    }
}
