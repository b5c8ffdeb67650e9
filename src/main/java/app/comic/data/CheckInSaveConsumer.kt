package app.comic.data

/** The check-in's consumer that marks the signed-in user checked in: UserSaveConsumer2. */
typealias CheckInSaveConsumer = UserSaveConsumer2
