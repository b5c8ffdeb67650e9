package com.norleren.comic.domain.model

/** A recommended group of books, as the novel detail page names it. */
typealias Recommend = app.model.BookGroup
