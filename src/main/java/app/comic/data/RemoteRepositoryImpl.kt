/*
 * Every method calls the API service and applies ErrorHandlingTransformer and the remote source's
 * single schedulers, with a mapping step in between where the result type differs. Only checkIn
 * has a side effect: the raw response is handed to CheckInSaveConsumer with a new UserRepository
 * before it is mapped.
 */
package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.dialog.recommend.DialogRecommend
import app.model.Benefits
import app.model.Message2
import app.model.WelfareSign
import app.tag.RemoteRepository
import app.util.ToastUtils
import com.norleren.comic.remote.model.BenefitsModel
import com.norleren.comic.remote.model.DialogRecommendModel
import com.norleren.comic.remote.model.MessageModel
import com.norleren.comic.remote.model.WelfareSignModel
import io.reactivex.Single

/**
 * The welfare page: the check-in calendar (v1/sign.continued_list), checking in (v1/sign.continued2),
 * the daily and one-off tasks (v1/welfare.daily), finishing a task (v1/task.finish) and receiving
 * its reward (v1/welfare.receive).
 */
class RemoteRepositoryImpl(val factory: DataRepository) : RemoteRepository {

    /**
     * WelfareSignMapper maps the check-in calendar.
     */
    override fun listSign(): Single<WelfareSign> {
        return factory.remote.provider.getApiService().getWelfareSign()
            .compose<WelfareSignModel>(ErrorHandlingTransformer)
            .map(WelfareSignMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * BenefitsMapper maps the welfare response, and its optional banner may come back null.
     */
    override fun listBenefits(): Single<Benefits> {
        return factory.remote.provider.getApiService().getListBenefits(null)
            .compose<BenefitsModel>(ErrorHandlingTransformer)
            .map(BenefitsMapper)
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * Returns the raw server MessageModel, unmapped, unlike requestBenefits.
     */
    override fun finishBenefits(id: Int): Single<MessageModel> {
        return factory.remote.provider.getApiService().finishBenefits(id)
            .compose<MessageModel>(ErrorHandlingTransformer)
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * ToastUtils.toEntity turns the reward reply into a Message2.
     */
    override fun requestBenefits(id: Int): Single<Message2> {
        return factory.remote.provider.getApiService().requestBenefits(id)
            .compose<MessageModel>(ErrorHandlingTransformer)
            .map { ToastUtils.toEntity(it) }
            .compose(factory.remoteSource.singleSchedulers())
    }

    /**
     * Checks the signed-in user in for today in the section; the user is kept as checked in.
     */
    override fun checkIn(section: Int): Single<DialogRecommend> {
        // doOnSuccess saves before map runs, so the stored value is the server model; if saving
        // throws, the Single ends with that error instead of a result.
        return factory.remote.provider.getApiService().welfareCheckIn2(section)
            .compose<DialogRecommendModel>(ErrorHandlingTransformer)
            .doOnSuccess(CheckInSaveConsumer(UserRepository(factory)))
            .map(CheckInMapper.INSTANCE)
            .compose(factory.remoteSource.singleSchedulers())
    }
}
