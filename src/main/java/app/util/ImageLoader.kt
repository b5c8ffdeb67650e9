package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.imageload.ImageRequestManager
import com.bumptech.glide.Glide
import java.io.InputStream
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The app's image and view helpers: the Glide request manager, dp and sp sizes, view look-ups and a
 * small reader.
 */
object ImageLoader {

    /** The request manager for this context; every builder it makes is an ImageRequestBuilder. */
    @JvmStatic
    fun with(context: Context): ImageRequestManager = Glide.with(context) as ImageRequestManager

    @JvmStatic
    fun with(view: View): ImageRequestManager = Glide.with(view) as ImageRequestManager

    /** dp to whole pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int =
        (dp * context.resources.displayMetrics.density + 0.5).toInt()

    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /** The status bar height from the system dimension, or 0 where the system has none. */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The topmost direct child of the layout whose bounds hold the point, or null. */
    @JvmStatic
    fun findChildViewUnder(layout: ViewGroup, x: Int, y: Int): View? {
        for (i in layout.childCount - 1 downTo 0) {
            val child = layout.getChildAt(i)
            if (child.visibility == View.VISIBLE &&
                x >= child.left && x < child.right && y >= child.top && y < child.bottom
            ) return child
        }
        return null
    }

    /** The deepest visible view under the point given in the root's window coordinates, or null. */
    @JvmStatic
    fun findViewAt(root: ViewGroup, x: Int, y: Int): View? {
        val rect = Rect()
        for (i in root.childCount - 1 downTo 0) {
            val child = root.getChildAt(i)
            if (child.visibility != View.VISIBLE) continue
            val location = IntArray(2)
            child.getLocationInWindow(location)
            rect.set(location[0], location[1], location[0] + child.width, location[1] + child.height)
            if (rect.contains(x, y)) {
                return if (child is ViewGroup) findViewAt(child, x, y) ?: child else child
            }
        }
        return null
    }

    /** "MIUI", "FLYME", "OPPO" or "OTHER", read from the build's manufacturer and display name. */
    @JvmStatic
    fun getRomName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty().uppercase()
        return when {
            manufacturer.contains("XIAOMI") -> "MIUI"
            manufacturer.contains("MEIZU") || Build.DISPLAY.orEmpty().uppercase().contains("FLYME") -> "FLYME"
            manufacturer.contains("OPPO") -> "OPPO"
            else -> "OTHER"
        }
    }

    /** The whole stream as UTF-8 text; the stream is closed. Null when it cannot be read. */
    @JvmStatic
    fun readText(input: InputStream): String? =
        try {
            input.use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun <V : View> bindView(activity: Activity, id: Int): ReadOnlyProperty<Any?, V> =
        ViewLookup(id) { activity.findViewById(it) }

    @JvmStatic
    fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Any?, V> =
        ViewLookup(id) { (fragment as? DialogFragment)?.dialog?.findViewById(it) ?: fragment.view?.findViewById(it) }

    @JvmStatic
    fun <V : View> bindView(dialog: Dialog, id: Int): ReadOnlyProperty<Any?, V> =
        ViewLookup(id) { dialog.findViewById(it) }
}

/**
 * A view looked up by id each time it is read, so a fragment whose view was made again gets the
 * new one. A missing view throws.
 */
private class ViewLookup<V : View>(private val id: Int, private val finder: (Int) -> View?) :
    ReadOnlyProperty<Any?, V> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): V =
        finder(id) as V? ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
}

fun dpToPx(dp: Int): Int = ImageLoader.dpToPx(dp)

val Int.dpToPx: Int
    get() = ImageLoader.dpToPx(this)

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Any?, V> = ImageLoader.bindView(this, id)
