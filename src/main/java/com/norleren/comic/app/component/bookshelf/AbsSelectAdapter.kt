/*
 * Base adapter for reading-history rows that hands each row's binding to the subclass's
 * convertItem and gives subclasses a shared select-mode flag, an integer ArraySet and a
 * StateHolder; item lookup is shifted past header rows.
 */
package com.norleren.comic.app.component.bookshelf

import androidx.collection.ArraySet
import app.model.ReadingHistory
import app.state.StateHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal abstract class AbsSelectAdapter : BaseQuickAdapter<ReadingHistory, BaseViewHolder>(0, mutableListOf()) {
    var selectMode = false
    val selectedCount = ArraySet<Int>(0)
    val stateHolder = StateHolder<Int>()

    override fun convert(helper: BaseViewHolder, item: ReadingHistory) {
        convertItem(helper, item)
    }

    override fun getItem(position: Int): ReadingHistory {
        // Subtracting headerLayoutCount turns an adapter position into a data index, so with one
        // header, position 1 reads mData[0].
        return mData[position - headerLayoutCount]
    }

    abstract fun convertItem(helper: BaseViewHolder, item: ReadingHistory)
}
