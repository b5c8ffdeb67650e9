/*
 * Carries an error code and a description. Negative codes, such as the default -1 and the network
 * code -2, make isSystemError true, while positive codes such as 401 or 11601 make it false.
 */
package com.norleren.comic.domain.exception

data class Failure(
    val code: Int = UNKNOWN_ERROR,
    val desc: String = "",
) {
    fun isSystemError(): Boolean {
        return code < 0
    }

    companion object {
        const val UNKNOWN_ERROR = -1
        const val NETWORK_ERROR = -2
        const val CHAPTER_REPORTED = -3  // 被举报
        const val CHAPTER_SENSITIVE = -4 // 敏感

        const val ALREADY_SIGN_IN = 11900 // 已经签过到
        const val NO_SUBSCRIBE = 10501
        const val NO_COIN = 11601
        const val NEED_LOGIN = 403
        const val LOGIN_EXPIRED = 401
        const val LACK_OF_BALANCE = 9006 // 余额不足
        const val WHOLE_BOOK_FREE = 13704// 整本免费
        const val NORMAL_BOOK_FREE = 13703 // 该书无需购买,直接免费领取
    }

}
