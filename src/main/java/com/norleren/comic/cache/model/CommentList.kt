/*
 * Holds the recommended and latest comment lists together, each optional.
 */
package com.norleren.comic.cache.model

import app.model.Comment

data class CommentList(val recommendComment: List<Comment>? = null, val latestComment: List<Comment>? = null)
