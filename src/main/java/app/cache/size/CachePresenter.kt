/*
 * Measures a cache directory and publishes the size as text into state holders. loadSize sums the
 * filtered cache files, formats them with SizeStringFormatter and sends the text to nameState.
 * deleteCache takes its number from FileSizeSource, formats it with ByteCountFormatter and sends
 * the text to pathState. Each subscription is collected in disposables.
 */
package app.cache.size

import app.model.UpdateInfo
import app.presenter.PresenterContract
import app.state.Resource
import app.state.StateHolder
import app.tag.TagO
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File

class CachePresenter(val mSystemRepository: TagO) : PresenterContract {

    val disposables = CompositeDisposable()

    val pathState = StateHolder<String?>(null)
    val nameState = StateHolder<String?>(null)
    val resultState = StateHolder<Resource<UpdateInfo>?>(null)

    fun computeSize(file: File) : Observable<Boolean> {
        throw NotImplementedError()
    }

    fun loadSize(cacheDirectory: File?) {
        // A null directory is ignored, and nothing is subscribed or added.
        if (cacheDirectory != null) {
            // No scheduler is set, so the callable runs and its result arrives on the thread that
            // calls loadSize.
            disposables.add(Observable.fromCallable<Long>(CacheFileSizeCallable(cacheDirectory))
                    .map(SizeStringFormatter)
                    .subscribe(SizeEventConsumer(this), ConsumerAdapter(ThrowablePrinter)))
        }
    }

    fun deleteCache(cacheDirectory: File?) {
        if (cacheDirectory != null) {
            disposables.add(Observable.fromCallable<Long>(FileSizeSource(this, cacheDirectory))
                    .map(ByteCountFormatter)
                    .subscribe(FileSizeConsumer(this, cacheDirectory), ConsumerAdapter(ErrorPrinter)))
        }
    }

}
