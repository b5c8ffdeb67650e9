/*
 * Carries one comment with its author details, chapter, nested replies and vote count. It also has
 * a selection flag, and the private vote count is read and changed only through its getter and
 * setter.
 */
package app.model

import app.layout.ChapterContent

data class Comment(val commentId: Int, val type: Int, val target: Int, val top: Int, val good: Int, val parentId: Int,
                   val userId: Int, val commentTitle: String, val commentContent: String, val commentTimeSeconds: Int,
                   val commentTime: String, val sender: Int, private var voteNum: Int, val userNick: String,
                   val userAvatar: String, val isVip: Boolean, val isAuthor: Boolean, val chapter: ChapterContent?,
                   val replay: List<Comment>?/*评论回复*/, val discountVip: Boolean) {
    /**
     * Because it is declared in the body, data-class equals, hashCode and copy ignore it, and copy
     * resets it to false.
     */
    @JvmField
    var isSelected = false

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun getVoteNum(): Int {
        return voteNum
    }

    /**
     * voteNum is a constructor property, so changing it changes equals and hashCode, which matters
     * for comments held in hash-based collections.
     */
    fun setVoteNum(voteNum: Int) {
        this.voteNum = voteNum
    }
}
