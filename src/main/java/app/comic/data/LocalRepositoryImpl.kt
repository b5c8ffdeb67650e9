package app.comic.data

import app.data.DataRepository
import app.tag.LocalRepository

/**
 * Keeps the DataRepository privately and declares no members of its own.
 */
class LocalRepositoryImpl(private val factory: DataRepository) : LocalRepository
