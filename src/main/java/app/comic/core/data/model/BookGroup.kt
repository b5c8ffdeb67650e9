package app.comic.core.data.model

/** The server's group of books, as the catalogue mapper names it. */
typealias BookGroup = app.layout.BookGroup
