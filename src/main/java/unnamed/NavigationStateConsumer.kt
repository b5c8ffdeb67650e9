package unnamed

/** The store page's shortcut consumer (kind 0 stops the refresh, kind 1 shows the shortcuts): ChapterResultConsumer. */
typealias NavigationStateConsumer = ChapterResultConsumer<Any>
