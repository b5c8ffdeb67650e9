package app.repository

/** The end page imports the search and recommendation repository under this name. */
typealias RecommendRepository = app.tag.SearchRepository
