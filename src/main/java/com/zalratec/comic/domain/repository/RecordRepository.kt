package com.zalratec.comic.domain.repository

/** The batch subscription log imports the record repository under this name. */
typealias RecordRepository = app.tag.RecordRepository
