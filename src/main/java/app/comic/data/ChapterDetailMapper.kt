package app.comic.data

import app.novel.chapter.ChapterDetail
import app.util.ToastUtils
import com.norleren.comic.remote.model.ChapterDetailModel
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The novel chapter mappers of NovelChapterLoader: kinds 0 (fetched), 1 (cached) and 2 (fetched, the
 * cached copy standing in on failure) turn the loaded chapter into the reader's ChapterDetail;
 * the repository's own mapper (kind 3) hands the detail on as a Single.
 */
class ChapterDetailMapper<T : Any, R : Any>(@JvmField val kind: Int) : Function<T, R> {

    constructor(repository: ReadingRepository) : this(3)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R {
        return when (kind) {
            0, 1, 2 -> ToastUtils.toDomain(value as ChapterDetailModel) as R
            else -> Single.just(value as ChapterDetail) as R
        }
    }

    companion object {
        @JvmField
        val ZERO_MAPPER = ChapterDetailMapper<ChapterDetailModel, ChapterDetail>(0)
        @JvmField
        val ONE_MAPPER = ChapterDetailMapper<ChapterDetailModel, ChapterDetail>(1)
        @JvmField
        val TWO_MAPPER = ChapterDetailMapper<ChapterDetailModel, ChapterDetail>(2)
    }
}
