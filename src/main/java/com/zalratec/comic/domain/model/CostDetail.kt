package com.zalratec.comic.domain.model

/** One bought chapter of the user's spending record, as the record screens name it. */
typealias CostDetail = app.model.ChapterInfo
