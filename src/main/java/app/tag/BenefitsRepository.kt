package app.tag

import app.dialog.recommend.DialogRecommend
import app.model.Benefits
import app.model.Message2
import app.model.WelfareSign
import com.norleren.comic.remote.model.MessageModel
import io.reactivex.Single

/**
 * Welfare tasks and the daily check-in; RemoteRepositoryImpl implements it.
 */
interface BenefitsRepository {
    fun listSign(): Single<WelfareSign>
    fun listBenefits(): Single<Benefits>
    fun finishBenefits(id: Int): Single<MessageModel>
    fun requestBenefits(id: Int): Single<Message2>
    fun checkIn(section: Int): Single<DialogRecommend>
}

/** Other names the screens import it under. */
typealias RemoteRepository = BenefitsRepository
