package app.comic.data

import app.data.DataRepository
import app.tag.RemoteRepository

/**
 * Keeps the DataRepository privately and declares no members of its own.
 */
class RemoteRepositoryImpl(private val factory: DataRepository) : RemoteRepository
