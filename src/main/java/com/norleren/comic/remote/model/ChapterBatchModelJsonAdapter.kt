/*
 * Reads and writes ChapterBatchModel as a JSON object keyed "book_id", "chapter_id",
 * "spread_shield" and "batch", using Moshi adapters looked up once in the constructor. fromJson
 * collects each known key into a local and skips unknown keys. It then builds the model, taking
 * defaults from ChapterBatchModel() for any key that never appeared. toJson writes the four keys
 * in that fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChapterBatchModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterBatchModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
      "spread_shield", "batch")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "chapterIds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "batch")

  override fun toString(): String = "GeneratedJsonAdapter(ChapterBatchModel)"

  override fun fromJson(reader: JsonReader): ChapterBatchModel {
    reader.beginObject()
    var bookId: Int? = null
    var chapterIds: IntArray? = null
    var shield: Boolean? = null
    // The Set flags separate an absent key from an explicit null, so for the nullable fields a
    // JSON null is kept as null rather than swapped for the default.
    var shieldSet = false
    var batch: Int? = null
    var batchSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null book_id or chapter_id throws, while a missing one defaults. For example,
        // {"chapter_id":[3,4]} gives bookId 0, chapterIds [3,4], and null shield and batch.
        0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
        1 -> chapterIds = intArrayAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterIds' was null at ${reader.path}")
        2 -> {
          shield = nullableBooleanAdapter.fromJson(reader)
          shieldSet = true
        }
        3 -> {
          batch = nullableIntAdapter.fromJson(reader)
          batchSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next name
          // for hasNext and selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ChapterBatchModel()
    return ChapterBatchModel(
        bookId = bookId ?: result.bookId,
        chapterIds = chapterIds ?: result.chapterIds,
        shield = if (shieldSet) shield else result.shield,
        batch = if (batchSet) batch else result.batch
    )
  }

  override fun toJson(writer: JsonWriter, value: ChapterBatchModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("chapter_id")
    intArrayAdapter.toJson(writer, value.chapterIds)
    writer.name("spread_shield")
    nullableBooleanAdapter.toJson(writer, value.shield)
    writer.name("batch")
    nullableIntAdapter.toJson(writer, value.batch)
    writer.endObject()
  }
}
