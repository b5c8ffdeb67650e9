/*
 * Result of a chapter subscribe lookup: either the info, or an error code with a message.
 */
package result

import app.novel.chapter.ChapterSubscribeInfo

sealed class Result {
    data class Success(val data: ChapterSubscribeInfo) : Result()
    data class Error(val code: Int, val msg: String) : Result()
}
