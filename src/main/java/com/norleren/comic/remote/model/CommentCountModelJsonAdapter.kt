/*
 * Converts CommentCountModel to and from a JSON object whose single key, comment_count, carries
 * the count. Unlike the shelf adapter, this one has no default for count, so fromJson requires the
 * key. Either a null value or a missing key raises JsonDataException, and each message includes
 * the reader's path.
 */
package com.norleren.comic.remote.model

import app.text.StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

/**
 * Moshi adapter for [CommentCountModel].
 */
@Suppress("UNREACHABLE_CODE")
class CommentCountModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCountModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("comment_count")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  public override fun fromJson(reader: JsonReader): CommentCountModel {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 matches comment_count, and any other key is skipped together with its value; if
      // comment_count repeats, its last value is the one kept.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          count = this.intAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'count' was null at ")))
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // This check runs only after endObject, so an empty object {} fails here with the "Required
    // property" message rather than while reading.
    return CommentCountModel(
        count = count ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Required property 'count' missing at ")))
    )
  }

  /**
   * A null model throws NullPointerException instead of being written as a JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: CommentCountModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_count")
    this.intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter").append('(').append("CommentCountModel").append(')')
    }
}
