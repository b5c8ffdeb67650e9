/*
 * A mutable position record; copyFrom overwrites index, limit and loaded from another record.
 */
package app.reader.listener

/**
 * 记录加载条目的位置和大小
 *
 */
class PageInfo(var index: Int, count: Int) {
    var limit: Int = count + 20
    var loaded = false

    fun copyFrom(record: PageInfo) {
        index = record.index
        limit = record.limit
        loaded = record.loaded
    }
}
