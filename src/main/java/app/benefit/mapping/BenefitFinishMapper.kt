package app.benefit.mapping

import app.comic.data.MessageMapper2
import app.comic.data.RemoteRepositoryImpl
import app.remote.RemoteSource
import app.text.StringHelper
import com.norleren.comic.remote.model.MessageModel
import io.reactivex.Single
import io.reactivex.functions.Function

class BenefitFinishMapper(
    val repository: WelfarePresenter
) : Function<Int, Single<*>> {
    /**
     * Sends the finish request for this benefit id. Upstream errors become a value through
     * ResourceErrorMapper, but a failed cast here throws before any Single exists.
     */
    override fun apply(id: Int): Single<*> {
        val repositoryImpl = repository.getRepository() as RemoteRepositoryImpl
        val remote: Single<MessageModel> =
            (repositoryImpl.factory.remoteSource as RemoteSource).client.api().finishBenefits(id)
        return StringHelper.withFactory(repositoryImpl.factory, remote)
            .map(MessageMapper2.INSTANCE)
            .map(CommentResultHandler(id))
            .onErrorReturn(ResourceErrorMapper())
    }
}
