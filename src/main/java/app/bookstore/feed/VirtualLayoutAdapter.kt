package app.bookstore.feed

import com.alibaba.android.vlayout.VirtualLayoutManager
import vlayout.helper.a_2

class VirtualLayoutAdapter(manager: VirtualLayoutManager, enableCache: Boolean) :
    a_2(manager, enableCache, false) {


    /**
     * Returns -1 when a(position) is null; otherwise pair.second's id at b(position).
     */
    fun itemIdAt(position: Int): Long {
        val pair = a(position) ?: return -1
        return pair.second.getItemId(b(position))
    }

}
