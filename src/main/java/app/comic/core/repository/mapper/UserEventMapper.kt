package app.comic.core.repository.mapper

/** The start screen names the cached-user mapper UserEventMapper. */
typealias UserEventMapper = app.comic.core.data.mapper.UserMapper
