package com.comic.app.domain.repository

/** The premium list imports the record repository under this name. */
typealias ConfigRepository = app.tag.RecordRepository
