package app.comic.core.domain.model

/** A catalogue chapter as the reader's lists hold it. */
typealias ChapterData = app.model.BookSummary2
