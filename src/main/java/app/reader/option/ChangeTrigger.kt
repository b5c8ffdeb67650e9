/*
 * Property delegate that runs its callback after each assignment whose new value differs from the
 * old one by equals.
 */
package app.reader.option

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ChangeTrigger<T>(value: T, private val block: () -> Unit) :
        ObservableProperty<T>(value) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) {
            block()
        }
    }
}
