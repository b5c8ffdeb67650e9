package com.norleren.comic.app.component.bookdetail.novel.detail

/**
 * View model of DetailCommentListFragment. The comments reach the fragment through
 * setComments, so it holds no state of its own.
 */
class DetailCommentListViewModel
