/*
 * Creates a new GestureDetector on each call, bound to the given context and feeding the list's
 * gesture listener.
 */
package app.reader.listener

import android.content.Context
import android.view.GestureDetector
import com.norleren.comic.app.component.reader.ComicList

class GestureDetectorProvider(
    private val list: ComicList,
    private val context: Context
) : () -> GestureDetector {

    override fun invoke(): GestureDetector {
        return GestureDetector(
            context, list.gestureListener
        )
    }
}
