package app.tag

/**
 * Chapter downloads; the same interface as TagH, which ChapterRemoteSource implements.
 */
typealias DownloadRepository = TagH
