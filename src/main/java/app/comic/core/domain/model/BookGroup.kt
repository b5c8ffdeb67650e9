package app.comic.core.domain.model

/** The app's group of books, as the catalogue mapper names it. */
typealias BookGroup = app.model.BookGroup
