/*
 * Delivers each record Resource from the data source to the fragment's handleResult, which renders
 * it.
 */
package app.ui.state.record

import app.model.Timed
import app.state.Resource

class RecordResultConsumer(private val fragment: RecordListFragment<*>) : io.reactivex.functions.Consumer<Resource<out List<Timed>>> {
    override fun accept(it: Resource<out List<Timed>>) {
        fragment.handleResult(it)
    }
}
