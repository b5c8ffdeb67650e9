/*
 * Converts BatchSubscribeInfoModel to and from JSON with Moshi's streaming reader and writer.
 * Reading matches each key to an index in a fixed option table and keeps the values in nullable
 * locals. Unknown keys and their values are skipped. When the object ends, the model is built, and
 * any key that never appeared takes the data class default. Writing emits all five keys in a fixed
 * order, using String and Int adapters taken from the Moshi instance at construction.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BatchSubscribeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchSubscribeInfoModel>() {

  /**
   * The when branches in fromJson depend on this order, indexes 0 to 4. Reordering these names
   * without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start_chapter_title",
      "end_chapter_title", "count", "origin_price", "real_price")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startChapterTitle")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeInfoModel)"

  override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
    var startChapterTitle: String? = null
    var endChapterTitle: String? = null
    var count: Int? = null
    var price: Int? = null
    var discountPrice: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but set to JSON null throws rather than falling back. Only a
        // missing key gets the default.
        0 -> startChapterTitle = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'startChapterTitle' was null at ${reader.path}")
        1 -> endChapterTitle = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'endChapterTitle' was null at ${reader.path}")
        2 -> count = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'count' was null at ${reader.path}")
        3 -> price = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'price' was null at ${reader.path}")
        4 -> discountPrice = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'discountPrice' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A default instance supplies the fallback values, so {"count":3} yields count 3, empty titles
    // and both prices 0.
    val defaultModel = BatchSubscribeInfoModel()
    return BatchSubscribeInfoModel(
        startChapterTitle = startChapterTitle ?: defaultModel.startChapterTitle,
        endChapterTitle = endChapterTitle ?: defaultModel.endChapterTitle,
        count = count ?: defaultModel.count,
        price = price ?: defaultModel.price,
        discountPrice = discountPrice ?: defaultModel.discountPrice)
  }

  override fun toJson(writer: JsonWriter, model: BatchSubscribeInfoModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start_chapter_title")
    stringAdapter.toJson(writer, model.startChapterTitle)
    writer.name("end_chapter_title")
    stringAdapter.toJson(writer, model.endChapterTitle)
    writer.name("count")
    intAdapter.toJson(writer, model.count)
    writer.name("origin_price")
    intAdapter.toJson(writer, model.price)
    writer.name("real_price")
    intAdapter.toJson(writer, model.discountPrice)
    writer.endObject()
  }
}
