package unnamed

/** The store page's banner consumer (kind 0 stops the refresh, kind 1 shows the banners): EventConsumer. */
typealias BannerStateConsumer = EventConsumer
