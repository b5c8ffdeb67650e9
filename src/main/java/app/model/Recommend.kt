package app.model

/** A recommended group of books, as the welfare page names it. */
typealias Recommend = BookGroup
