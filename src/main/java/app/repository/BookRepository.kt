package app.repository

/** The end page imports the book repository under this name. */
typealias BookRepository = app.tag.BookRepository
