package app.comic.core.domain.model

import app.model.Book

/**
 * A book as its detail page shows it.
 */
class BookDetail(val book: Book)
