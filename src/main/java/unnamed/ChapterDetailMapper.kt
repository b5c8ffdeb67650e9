package unnamed

import app.data.crypto.Base64Codec
import app.util.ToastUtils
import com.norleren.comic.remote.model.ChapterDetailModel
import io.reactivex.functions.Function

/**
 * Because of the private constructor, callers can only use the three shared instances below.
 */
public class  ChapterDetailMapper<T, R> private constructor(private val mode: Int) : Function<T, R> {

  /**
   * Any input that is not a ChapterDetailModel fails the cast with ClassCastException.
   */
  override fun apply(t: T & Any): R {
    // All three instances map alike. Content is replaced with Base64Codec.decodeToString of the
    // raw content.
    return  ToastUtils.toDomain(t as ChapterDetailModel).copy(content = Base64Codec.decodeToString(
      t.content)) as R
  }

  companion object  {
    @JvmField
    val ZERO_MAPPER = ChapterDetailMapper<Any, Any?>(0)

    @JvmField
    val ONE_MAPPER = ChapterDetailMapper<Any, Any?>(1)

    @JvmField
    val TWO_MAPPER = ChapterDetailMapper<Any, Any?>(2)
  }
}
