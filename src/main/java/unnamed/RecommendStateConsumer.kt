package unnamed

import app.model.RecommendSection
import app.state.Resource

/** The store page's recommendation consumer (mode 0 stops the refresh, mode 1 shows them): ChapterReloadConsumer. */
internal typealias RecommendStateConsumer = ChapterReloadConsumer<Resource<List<RecommendSection>>>
