/*
 * Rx Predicate that passes an event only while the fragment's welfareInfo is non-null.
 */
package app.home.store

import io.reactivex.functions.Predicate

class ValuePresentFilter(val fragment: NovelStoreFragment) :
    Predicate<Unit> {

    override fun test(
        it: Unit
    ): Boolean {
        return fragment.welfareInfo != null
    }
}
