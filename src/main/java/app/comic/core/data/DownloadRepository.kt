package app.comic.core.data

/** The download screens import the download repository under this name. */
typealias DownloadRepository = app.tag.DownloadRepository
