package core.domain.repository

/** The reader imports the user repository under this name. */
typealias UserRepo = app.tag.UserRepository
