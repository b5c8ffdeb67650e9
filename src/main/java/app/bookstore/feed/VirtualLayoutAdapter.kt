/*
 * A DelegateAdapter that can report the item id at a global position across its combined
 * sub-adapters.
 */
package app.bookstore.feed

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter

class VirtualLayoutAdapter(manager: VirtualLayoutManager, enableCache: Boolean) :
    DelegateAdapter(manager, enableCache) {


    /**
     * Returns -1 when findAdapterByPosition(position) is null; otherwise pair.second's id at findOffsetPosition(position).
     */
    fun itemIdAt(position: Int): Long {
        val pair = findAdapterByPosition(position) ?: return -1
        // pair.second is the sub-adapter that owns the position, and findOffsetPosition turns the
        // global position into an index inside that sub-adapter.
        return pair.second.getItemId(findOffsetPosition(position))
    }

}
