package app.model

import java.io.Serializable

/**
 * A book cover in its two forms: the vertical image and the horizontal one; either may be null.
 */
class ImagePair(@JvmField val vert: String?, @JvmField val horz: String?) : Serializable {
    /** Getters for the Java callers that read these through accessors. */
    fun getVert(): String? = vert
    fun getHorz(): String? = horz
}
