package app.dialog.recommend

/**
 * All three strings are non-null, so a banner always has a link, title and image.
 */
data class DialogRecommendBanner(
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String
) {
    /** Getters for the Java callers that read these through accessors. */
    fun getUrl(): String = url
    fun getTitle(): String = title
    fun getImageUrl(): String = imageUrl
}
