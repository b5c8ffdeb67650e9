/*
 * Builds a BatchSubscribeViewModel from the fragment's bookId, chapterId and type, which are read
 * again on each invoke.
 */
package app.reader.batch

import com.zalratec.subscribe.BatchSubscribeFragment

class ViewModelInitializer internal constructor(private val fragment: BatchSubscribeFragment) : Function0<BatchSubscribeViewModel> {
    override fun invoke(): BatchSubscribeViewModel {
        return BatchSubscribeViewModel(fragment.bookId, fragment.chapterId, fragment.type)
    }
}
