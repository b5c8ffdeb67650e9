package app.model

/**
 * Every parameter has a default, so Banner() works. desc is accepted but not kept.
 */
class Banner(
    @JvmField val id: Int = 0,
    @JvmField val type: String = "",
    @JvmField val url: String = "",
    @JvmField val cover: String = "",
    desc: String = "",
) {
    /** Getters for the Java callers that read these through accessors. */
    fun getId(): Int = id
    fun getType(): String = type
    fun getUrl(): String = url
}
