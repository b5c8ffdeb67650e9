/*
 * Returns the scaled touch slop from the context's ViewConfiguration each time it is called.
 */
package app.reader.listener

import android.content.Context
import android.view.ViewConfiguration

class TouchSlopProvider(private val context: Context) : () -> Int {

    override fun invoke(): Int {
        val viewConfiguration = ViewConfiguration.get(context)
        return viewConfiguration.scaledTouchSlop
    }
}
