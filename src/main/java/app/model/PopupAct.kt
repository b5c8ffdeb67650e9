/*
 * Describes a popup activity with its text, image, link, start and end times, position, icon, and
 * two float arrays for the cancel and confirm areas.
 */
package app.model

data class PopupAct(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val popPosition: Int,
    val icon: String,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray
)
