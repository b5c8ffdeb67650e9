package app.comic.data

import app.data.DataRepository
import app.tag.ConfigRepository

/**
 * Keeps the DataRepository privately and declares no members of its own.
 */
class ConfigRepositoryImpl(private val factory: DataRepository) : ConfigRepository
