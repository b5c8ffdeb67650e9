/*
 * Supplies the activity's app bar layout, found by its id each time it is invoked rather than
 * cached here.
 */
package app.bookdetail

import com.norleren.comic.app.component.bookdetail.BookDetailActivity
import com.dalnetec.i18n.app.R
import com.google.android.material.appbar.AppBarLayout

internal class AppBarLayoutProvider(private val activity: BookDetailActivity) : Function0<AppBarLayout> {
    override fun invoke(): AppBarLayout = activity.findViewById(R.id.appbar_layout)
}
