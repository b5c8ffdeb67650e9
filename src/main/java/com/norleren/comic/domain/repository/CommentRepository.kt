package com.norleren.comic.domain.repository

/** The novel detail page imports the comment repository under this name. */
typealias CommentRepository = app.tag.CommentRepository
