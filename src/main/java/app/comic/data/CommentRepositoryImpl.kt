package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.model.Comment
import app.tag.CommentRepository
import com.norleren.comic.remote.model.CommentModel
import com.norleren.comic.remote.model.MessageModel
import com.norleren.comic.remote.model.PostCommentModel
import io.reactivex.Single

/**
 * A book's comments (v1/comment.list, 15 a page), new comments and votes on them (v1/comment.vote);
 * a vote is kept in the CommentLikeStore table as soon as it is sent.
 */
class CommentRepositoryImpl(val factory: DataRepository) : CommentRepository {

    fun loadComments(bookId: Int, listType: Int, page: Int): Single<List<Comment>> {
        return factory.remote.provider.getApiService().commentList(bookId, listType, page * 15, 15)
            .compose<List<CommentModel>>(ErrorHandlingTransformer)
            .map(CommentModelListMapper)
            .compose(factory.remoteSource.singleErrorResolver())
    }

    /**
     * Posts a comment on the book (type 1) or on one of its chapters (type 2) (v1/comment.post).
     */
    fun postComment(bookId: Int, content: String, type: Int, chapterId: Int): Single<MessageModel> {
        return factory.remote.provider.getApiService().sendComment(PostCommentModel(bookId, chapterId, type, content))
            .compose<MessageModel>(ErrorHandlingTransformer)
            .compose(factory.remote.singleSchedulers())
            .compose(factory.remoteSource.singleErrorResolver())
    }

    override fun voteComment(commentId: Int, vote: Boolean) {
        val disposable = factory.remote.provider.getApiService().voteToComment(commentId)
            .doOnSubscribe(ModeChangeConsumer<Any>(this, commentId, vote))
            .subscribeOn(factory.remoteSource.subscribeScheduler)
            .subscribe({ }, { it.printStackTrace() })
        factory.disposables.add(disposable)
    }
}
