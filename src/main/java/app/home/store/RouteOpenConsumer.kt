package app.home.store

import b.w.V
import i.b.d.Consumer

class RouteOpenConsumer(val fragment: NovelStoreFragment) :
    Consumer<Unit> {
    override fun accept(unit: Unit?) {
        val act = fragment.welfareInfo
        if (act != null) {
            // If the router cannot open the welfare url, V.j is called with the context.
            if (!fragment.mRouter.openUrl(
                    fragment.requireContext(), act.url
                )
            ) {
                V.j(fragment.requireContext())
            }
        }
    }
}
