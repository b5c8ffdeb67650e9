/*
 * Handles clicks on the welfare screen for a WelfareFragment. Both modes first require a user
 * count above zero. Without a user they open LoginActivity for result with request code 100. Mode
 * 0 runs a daily check-in request and feeds the result into the view model. Mode 1 maps a clicked
 * list position to a daily task and passes it to onTaskClicked. Other modes throw.
 */
package unnamed

import app.benefit.mapping.ErrorResultMapper
import app.benefit.mapping.ResourceUpdateConsumer
import app.benefit.mapping.SuccessResultMapper
import app.benefit.mapping.WelfareFragment
import app.comic.data.CheckInMapper
import app.comic.data.CheckInSaveConsumer
import app.comic.data.UserRepository
import app.data.DataRepository as DataFactory
import app.model.BenefitsList as WelfareTodayData
import com.norleren.comic.app.component.authorization.LoginActivity
import config.AppConfig

internal class WelfareClickAction(val mode: Int, val owner: WelfareFragment) :  Function1<Number, Unit> {
  override fun invoke(p1: Number): Unit  {
    if (mode==0){

         p1.toInt()
        if (WelfareFragment.getViewModel(owner).getUserCount() > 0) {
            val viewModel = WelfareFragment.getViewModel(owner)
            val userRepository = viewModel.userRepository
            val platformId = AppConfig.platformId
            val repository = userRepository as UserRepository
            // doOnSuccess runs before the map, so CheckInSaveConsumer receives the raw check-in
            // response rather than the mapped value.
            val checkIn = (repository.factory as DataFactory).remote.provider.getApiService().welfareCheckIn2(platformId)
                .subscribeOn(repository.factory.remote.subscribeScheduler)
                .observeOn(repository.factory.remote.observeScheduler)
                .doOnSuccess(CheckInSaveConsumer(repository))
                .map(CheckInMapper.INSTANCE)
            // onErrorReturn turns a failed request into an error result, so ResourceUpdateConsumer
            // gets both outcomes. printStackTrace only sees failures that escape that mapping.
            val disposable = checkIn.map(SuccessResultMapper).onErrorReturn { ErrorResultMapper.apply(it) }
                .subscribe(ResourceUpdateConsumer<Any>(viewModel), Throwable::printStackTrace)
            // The view model's disposables hold the subscription.
            viewModel.disposables.add(disposable)
        } else {
            // Request code 100 identifies this login when its result comes back to the fragment.
            owner.startActivityForResult(LoginActivity.createIntent(owner.requireContext()), 100, null)
        }

    }else if (mode==1) {
        val position = p1.toInt()
        if (WelfareFragment.getViewModel(owner).getUserCount() > 0) {
        // The offset position is one-based against the daily task items, so an offset of 3 reads
        // items[2]. An offset below 1 is out of range.
        val taskIndex: Int = owner.getAdapter().findOffsetPosition(position)
        val indexTodayData: WelfareTodayData = WelfareFragment.getDailyTaskAdapter(owner).items[taskIndex - 1]
            WelfareFragment.onTaskClicked(owner, indexTodayData)
    } else {
        owner.startActivityForResult(LoginActivity.createIntent(owner.requireContext()), 100, null)
    }
    } else throw NullPointerException()


  }

  

}
