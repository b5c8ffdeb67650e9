/*
 * Passes a BookSubscriptionModel to ToastUtils.toEntity and returns the result as a
 * BookSubscription; loadSubscribedChapters maps subscribed-chapter responses with it.
 */
package app.data.mapper

import app.model.BookSubscription
import app.util.ToastUtils
import com.norleren.comic.remote.model.BookSubscriptionModel
import io.reactivex.functions.Function

object BookSubscriptionMapper : Function<BookSubscriptionModel, BookSubscription> {

    override fun apply(model: BookSubscriptionModel): BookSubscription {
        return ToastUtils.toEntity(model)
    }
}
