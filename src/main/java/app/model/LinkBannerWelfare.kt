/*
 * Pairs a banner's url with its image string.
 */
package app.model

data class LinkBannerWelfare(val url: String, val image: String)
