/*
 * Builds the history list adapter from the fragment's context when first needed, so the fragment
 * must be attached then.
 */
package app.readlog.view

import com.norleren.comic.app.component.readlog.BookHistoryAdapter

internal class AdapterFactory(private val fragment: ReadLogFragment) :
    () -> BookHistoryAdapter {
    override fun invoke(): BookHistoryAdapter {
        return BookHistoryAdapter(fragment.requireContext())
    }
}
