/*
 * Reads and writes ChapterDetailModel as a JSON object whose prev_chapter and next_chapter values
 * are themselves chapter objects. One int adapter serves id, vip and hash, and one string adapter
 * serves name and content. The adapter for the nested chapters is ChapterDetailModel's own, so
 * neighbours are parsed with these same rules at each level. fromJson overlays the values it read
 * onto a default instance with copy, and toJson writes all seven keys in order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "vip",
      "prev_chapter", "next_chapter", "content", "hash")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Looked up for the type this class adapts, so a nested chapter may in turn carry its own
   * prev_chapter and next_chapter.
   */
  private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
      moshi.adapter(ChapterDetailModel::class.java, emptySet(), "prevChapter")

  override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailModel)"

  override fun fromJson(reader: JsonReader): ChapterDetailModel {
    reader.beginObject()
    var id: Int? = null
    var name: String? = null
    var vip: Int? = null
    var prevChapter: ChapterDetailModel? = null
    // prevChapterSet and nextChapterSet let an explicit null for a neighbour stay null instead of
    // taking the default.
    var prevChapterSet = false
    var nextChapter: ChapterDetailModel? = null
    var nextChapterSet = false
    var content: String? = null
    var hash: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'name' was null at ${reader.path}")
        2 -> vip = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'vip' was null at ${reader.path}")
        3 -> {
          prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          prevChapterSet = true
        }
        4 -> {
          nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
          nextChapterSet = true
        }
        5 -> content = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'content' was null at ${reader.path}")
       // A null hash, like a null id, vip, name or content, throws; leaving the key out yields 0
       // or "" instead.
       6 -> hash = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'hash' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ChapterDetailModel()
    // For {"id":5,"next_chapter":{"id":6}} this gives id 5, name "", content "", prevChapter null,
    // and a next chapter with id 6 and no neighbours.
    return result.copy(
        id = id ?: result.id,
        name = name ?: result.name,
        vip = vip ?: result.vip,
        prevChapter = if (prevChapterSet) prevChapter else result.prevChapter,
        nextChapter = if (nextChapterSet) nextChapter else result.nextChapter,
        content = content ?: result.content,
        hash = hash ?: result.hash
    )
  }

  override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("vip")
    intAdapter.toJson(writer, value.vip)
    writer.name("prev_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
    writer.name("next_chapter")
    nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("hash")
    intAdapter.toJson(writer, value.hash)
    writer.endObject()
  }
}
