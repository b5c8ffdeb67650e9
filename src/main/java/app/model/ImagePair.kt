package app.model

import java.io.Serializable

/**
 * A book cover in its two forms: the vertical image and the horizontal one; either may be null.
 */
class ImagePair(val vert: String?, val horz: String?) : Serializable
