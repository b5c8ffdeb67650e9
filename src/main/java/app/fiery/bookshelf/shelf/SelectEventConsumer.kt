/*
 * Forwards each value from the books-state stream to ShelfFragment.handleEvent, cast unchecked to
 * Resource<List<ReadingHistory>>.
 */
package app.fiery.bookshelf.shelf

import app.state.Resource
import io.reactivex.functions.Consumer

internal class SelectEventConsumer<T>(private val fragment: ShelfFragment) :
        Consumer<T> {
    override fun accept(t: T) {
        ShelfFragment.handleEvent(fragment, t as Resource<List<app.model.ReadingHistory>>)
    }

}
