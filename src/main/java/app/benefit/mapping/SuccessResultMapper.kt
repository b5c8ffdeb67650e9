/*
 * Rx Function that wraps each DialogRecommend in a Resource through its one-argument constructor.
 */
package app.benefit.mapping

import app.dialog.recommend.DialogRecommend
import app.state.Resource
import io.reactivex.functions.Function

object SuccessResultMapper : Function<DialogRecommend, Resource<DialogRecommend>> {
    override fun apply(it: DialogRecommend): Resource<DialogRecommend> {
        return Resource(it)
    }
}
