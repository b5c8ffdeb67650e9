/*
 * Turns a benefit id into a Single that asks the remote repository to finish that benefit,
 * converts the reply with toEntity, maps it through a NullableIntMapper built with the same id,
 * and replaces any error with ResourceErrorMapper.
 */
package app.benefit.mapping

import app.comic.data.RemoteRepositoryImpl
import app.reader.util.ComponentResource
import app.util.ToastUtils
import com.norleren.comic.remote.model.MessageModel
import io.reactivex.Single
import io.reactivex.functions.Function

class BenefitFinishMapper(
    val repository: WelfarePresenter
) : Function<Int, Single<ComponentResource<Int>>> {
    override fun apply(id: Int): Single<ComponentResource<Int>> {
        val repositoryImpl = WelfarePresenter.getRepository(repository) as RemoteRepositoryImpl
        val remote: Single<MessageModel> =
            repositoryImpl.finishBenefits(id)
        return remote
            .map { ToastUtils.toEntity(it) }
            .map(NullableIntMapper(id))
            .onErrorReturn(ResourceErrorMapper)
    }
}
