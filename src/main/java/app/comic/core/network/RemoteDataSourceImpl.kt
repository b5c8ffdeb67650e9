package app.comic.core.network

import app.data.mapper.ComicRepository

/**
 * The start screen's name for the remote data source: the one implementation is ComicRepository.
 */
typealias RemoteDataSourceImpl = ComicRepository
