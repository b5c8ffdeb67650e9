/*
 * Returns the same PaginationModel instance it receives, so using it as a map step changes
 * nothing.
 */
package app.comic.data

import com.norleren.comic.remote.model.PaginationModel
import io.reactivex.functions.Function

internal object PaginationPassThrough : Function<PaginationModel<*>, PaginationModel<*>> {
    override fun apply(it: PaginationModel<*>): PaginationModel<*> {
        return it
    }
}
