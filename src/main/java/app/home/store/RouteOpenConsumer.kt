package app.home.store

import com.norleren.comic.app.component.authorization.LoginActivity
import io.reactivex.functions.Consumer

class RouteOpenConsumer(val fragment: NovelStoreFragment) :
    Consumer<Unit> {
    override fun accept(unit: Unit?) {
        val act = fragment.welfareInfo
        if (act != null) {
            // If the router cannot open the welfare url, LoginActivity.start is called with the context.
            if (!fragment.statsTracker.openUrl(
                    fragment.requireContext(), act.url
                )
            ) {
                LoginActivity.start(fragment.requireContext())
            }
        }
    }
}
