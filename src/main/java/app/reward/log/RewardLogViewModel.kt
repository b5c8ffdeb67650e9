/*
 * Loads the reward log in pages of 15 from the user repository and publishes the outcome on
 * subjects that the fragment subscribes to. The status and reward subjects replay their latest
 * value to new subscribers, while messages reach only current subscribers. Each load subscription
 * is added to disposables, which the fragment clears.
 */
package app.reward.log

import app.comic.data.UserRepository
import app.main.LoadState
import app.presenter.PresenterContract
import app.state.Resource
import app.util.ToastUtils
import com.chad.library.adapter.base.entity.SectionEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RewardLogViewModel(private val repository: UserRepository) : PresenterContract {

    @JvmField val mRewardSubject: BehaviorSubject<Resource<List<RewardSection>>> =
        BehaviorSubject.create()
    val mStatusSubject: BehaviorSubject<LoadState> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    /**
     * Subtracted from the adapter's row count by the load-more listener; loadLog(0) resets it.
     */
    @JvmField var offset: Int = 0

    private val sectionKeys: MutableSet<String> = mutableSetOf()

    class RewardSection : SectionEntity<Any> {
        constructor(any: Any) : super(any)
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    }

    val mMsgSubject: PublishSubject<String> = PublishSubject.create()

    fun getSectionKeys(): MutableSet<String> {
        return sectionKeys
    }

    fun loadLog(offset: Int) {
        // Offset 0 starts over, so the stored offset and the section keys from earlier pages are
        // dropped.
        if (offset == 0) {
            this.offset = offset
            sectionKeys.clear()
        }
        val rewardLog = repository.getRewardLog(offset, 15)
        // 过滤空列表，同时更新加载状态
        val filter = NonEmptyListFilter(this)
        ObjectHelper.requireNonNull(filter, "predicate is null")
        val disposable = rewardLog.filter(filter)
            .subscribe(RewardRecordListConsumer<Any>(this), ErrorMessageConsumer(this))
        disposables.add(disposable)
    }

    fun formatMonth(time: Long): String {
        val format = "yyyy-MM"
        // time is in seconds and times 1000 gives milliseconds; a time in the current month yields
        // 本月, and any other yields its yyyy-MM text.
        val now = ToastUtils.formatDatetime(time.times(1000), format)
        val current = ToastUtils.formatDatetime(System.currentTimeMillis(), format)
        return if (now == current) "本月" else now
    }
}
