package app.comic.data

import com.norleren.comic.remote.model.CheckNewBookModel
import io.reactivex.functions.Function

/**
 * Reads the new-book flag out of the book extension answer.
 */
class NewBookChecker : Function<CheckNewBookModel, Boolean> {
    override fun apply(model: CheckNewBookModel): Boolean = model.isNewBook

    companion object {
        @JvmField
        val INSTANCE = NewBookChecker()
    }
}
