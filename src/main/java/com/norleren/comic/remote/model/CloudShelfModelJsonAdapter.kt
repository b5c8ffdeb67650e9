/*
 * Reads and writes CloudShelfModel as a JSON object with seven snake_case keys, each mapped to one
 * property of the model. fromJson walks the object once, matching each key by its position in
 * options and collecting values in local variables. It then copies those values onto a default
 * CloudShelfModel, so any key that never appears keeps that default. toJson always writes all
 * seven keys in one fixed order. Three child adapters from the supplied Moshi instance do the
 * per-value work, each shared by every property of its type.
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
 * Moshi adapter for [CloudShelfModel].
 */
@Suppress("UNREACHABLE_CODE")
class CloudShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudShelfModel>() {

  /**
   * The position of each name here is the index selectName returns, so the numbered branches in
   * fromJson must follow the same order; adding or reordering a key means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "fav_time",
      "book_name", "book_update", "last_chapter_id", "last_chapter_title", "book_cover")
  /**
   * This one Int adapter serves all five integer properties, both when reading and when writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  public override fun fromJson(reader: JsonReader): CloudShelfModel {
    var bookId: Int? = null
    var favTime: Int? = null
    var bookName: String? = null
    var bookUpdate: Int? = null
    var lastChapterId: Int? = null
    var lastChapterTitle: String? = null
    var cover: ImageModel? = null
    // Records whether book_cover appeared at all, because cover may legitimately be null: an
    // explicit null must replace the default, while a missing key must keep it.
    var coverSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; that key's name and its whole value are
      // skipped, so unknown fields never cause a failure.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property fails at once with JsonDataException, whose
          // message includes the reader's path; if a key repeats, its later value overwrites the
          // earlier one.
          bookId = this.intAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'bookId' was null at ")))
        }
        1 -> {
          favTime = this.intAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'favTime' was null at ")))
        }
        2 -> {
          bookName = this.stringAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'bookName' was null at ")))
        }
        3 -> {
          bookUpdate = this.intAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'bookUpdate' was null at ")))
        }
        4 -> {
          lastChapterId = this.intAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'lastChapterId' was null at ")))
        }
        5 -> {
          lastChapterTitle = this.stringAdapter.fromJson(reader) ?: throw JsonDataException(StringHelper.appendPath(reader, StringHelper.newBuilder("Non-null value 'lastChapterTitle' was null at ")))
        }
        6 -> {
          val value_ = this.nullableImageModelAdapter.fromJson(reader)
          cover = value_
          coverSet = true
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The no-argument instance supplies the defaults: for input {"book_id": 7}, the copy has
    // bookId 7 and takes every other property from CloudShelfModel().
    val result = CloudShelfModel()
    return result.copy(
        bookId = bookId ?: result.bookId,
        favTime = favTime ?: result.favTime,
        bookName = bookName ?: result.bookName,
        bookUpdate = bookUpdate ?: result.bookUpdate,
        lastChapterId = lastChapterId ?: result.lastChapterId,
        lastChapterTitle = lastChapterTitle ?: result.lastChapterTitle,
        cover = if (coverSet) cover else result.cover
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CloudShelfModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    this.intAdapter.toJson(writer, value_.bookId)
    writer.name("fav_time")
    this.intAdapter.toJson(writer, value_.favTime)
    writer.name("book_name")
    this.stringAdapter.toJson(writer, value_.bookName)
    writer.name("book_update")
    this.intAdapter.toJson(writer, value_.bookUpdate)
    writer.name("last_chapter_id")
    this.intAdapter.toJson(writer, value_.lastChapterId)
    writer.name("last_chapter_title")
    this.stringAdapter.toJson(writer, value_.lastChapterTitle)
    writer.name("book_cover")
    this.nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("CloudShelfModel").append(')')
    }
}
