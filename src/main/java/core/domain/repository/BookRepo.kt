package core.domain.repository

/** The reader imports the book repository under this name. */
typealias BookRepo = app.tag.BookRepository
