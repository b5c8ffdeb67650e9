package com.norleren.comic.domain.model

/** The shelf and history screens import the reading history entry under this name. */
typealias BookAndExt = app.model.ReadingHistory
