package app.tag

import app.model.Benefits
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
}

/** Other names the screens import it under. */
typealias RemoteRepository = BenefitsRepository
