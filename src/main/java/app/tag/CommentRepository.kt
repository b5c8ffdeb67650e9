package app.tag

/**
 * Book comments. app.comic.data.CommentRepositoryImpl implements it.
 */
interface CommentRepository {
    fun voteComment(commentId: Int, vote: Boolean)
}

/** Another name the screens import the comment repository under. */
typealias CommentRepo = CommentRepository
