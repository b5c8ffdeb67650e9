package app.tag

/**
 * Chapter downloads; ChapterRemoteSource implements it.
 */
interface DownloadRepository
