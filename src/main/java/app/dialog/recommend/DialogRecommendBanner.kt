package app.dialog.recommend

/**
 * All three strings are non-null, so a banner always has a link, title and image.
 */
data class DialogRecommendBanner(
    val url: String,
    val title: String,
    val imageUrl: String
)
