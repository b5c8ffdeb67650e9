package unnamed

import app.layout.ChapterContent
import app.event.ChapterMapper
import io.reactivex.functions.Function

/**
 * Both kinds convert through ChapterMapper.map. The shared primary and secondary instances
 * avoid creating a mapper for each stream.
 */
class BookInfoMapper(val kind: Int) : Function<ChapterContent, Any>{
    override fun apply(chapter: ChapterContent): Any {
        when (kind) {
            1-> return ChapterMapper.map(chapter)
            0 -> return ChapterMapper.map(chapter)
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val primary = BookInfoMapper(0)
        @JvmField
        val secondary = BookInfoMapper(1)
    }
}
