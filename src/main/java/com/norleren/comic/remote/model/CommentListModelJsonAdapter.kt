/*
 * Converts CommentListModel to and from a JSON object with the keys jx_list and zx_list, both
 * handled by one adapter for List<CommentModel>. Because null is a valid value for either list,
 * fromJson records for each key whether it appeared. A key that is present with null yields null,
 * while a missing key yields the model's default empty list. toJson writes both keys every time,
 * always in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

/**
 * Moshi adapter for [CommentListModel].
 */
@Suppress("UNREACHABLE_CODE")
class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")
  private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(), "recommendComment")

  public override fun fromJson(reader: JsonReader): CommentListModel {
    var recommendComment: List<CommentModel>? = null
    var latestComment: List<CommentModel>? = null
    // These flags separate "absent" from "null": for input {"zx_list": null}, recommendComment
    // becomes an empty list and latestComment becomes null.
    var recommendCommentSet: Boolean = false
    var latestCommentSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order of the names in options; any other key is skipped
      // together with its value.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val value_ = this.nullableListOfCommentModelAdapter.fromJson(reader)
          recommendComment = value_
          recommendCommentSet = true
        }
        1 -> {
          val value_ = this.nullableListOfCommentModelAdapter.fromJson(reader)
          latestComment = value_
          latestCommentSet = true
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // This instance is built only to read the constructor defaults for keys that never appeared in
    // the input.
    val result = CommentListModel()
    return CommentListModel(
        recommendComment = if (recommendCommentSet) recommendComment else result.recommendComment,
        latestComment = if (latestCommentSet) latestComment else result.latestComment
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentListModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jx_list")
    this.nullableListOfCommentModelAdapter.toJson(writer, value_.recommendComment)
    writer.name("zx_list")
    this.nullableListOfCommentModelAdapter.toJson(writer, value_.latestComment)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append('(').append("CommentListModel").append(')')
    }
}
