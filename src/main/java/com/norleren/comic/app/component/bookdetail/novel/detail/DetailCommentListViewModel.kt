package com.norleren.comic.app.component.bookdetail.novel.detail

import app.injection.AppProvider
import app.tag.CommentRepository

/**
 * View model of DetailCommentListFragment. The comments reach the fragment through
 * setComments; the view model holds the comment repository that sends the likes.
 */
class DetailCommentListViewModel {
    val commentRepo: CommentRepository = AppProvider.mProviderImpl.commentRepository
}
