package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.model.Benefits
import app.model.WelfareSign
import app.tag.RemoteRepository
import com.norleren.comic.remote.model.BenefitsModel
import com.norleren.comic.remote.model.MessageModel
import com.norleren.comic.remote.model.WelfareSignModel
import io.reactivex.Single

/**
 * The welfare page: the check-in calendar (v1/sign.continued_list), the daily and one-off tasks
 * (v1/welfare.daily) and finishing a task (v1/task.finish).
 */
class RemoteRepositoryImpl(val factory: DataRepository) : RemoteRepository {

    override fun listSign(): Single<WelfareSign> {
        return factory.remote.provider.getApiService().getWelfareSign()
            .compose<WelfareSignModel>(ErrorHandlingTransformer)
            .map(WelfareSignMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }

    override fun listBenefits(): Single<Benefits> {
        return factory.remote.provider.getApiService().getListBenefits(null)
            .compose<BenefitsModel>(ErrorHandlingTransformer)
            .map(BenefitsMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }

    override fun finishBenefits(id: Int): Single<MessageModel> {
        return factory.remote.provider.getApiService().finishBenefits(id)
            .compose<MessageModel>(ErrorHandlingTransformer)
            .compose(factory.remoteSource.singleSchedulers())
    }
}
