/*
 * Editor action that stores the chosen TranslationMode by ordinal under flip_animation, so
 * reordering the enum changes what stored values mean.
 */
package app.reader.util

import android.content.SharedPreferences
import app.core.TranslationMode

class FlipAnimationSaver(private val flipAnimation: TranslationMode) :
    (SharedPreferences.Editor) -> Unit {
    override fun invoke(it: SharedPreferences.Editor) {
        it.putInt("flip_animation", flipAnimation.ordinal)
    }
}
