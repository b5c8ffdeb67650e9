/*
 * Reads and writes BatchSubscribeItemModel through Moshi's streaming API. fromJson walks the
 * object once, matching names to indexes of a fixed option table. It stores found values in
 * nullable locals and skips unknown keys along with their values. Afterwards, absent fields take
 * the model's defaults. toJson always writes all three keys, so its output never omits a field.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BatchSubscribeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchSubscribeItemModel>() {

  /**
   * Indexes 0, 1 and 2 of these names select the matching branches in fromJson, so this order must
   * stay aligned with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "discount",
      "discount_desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "discountDesc")

  override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeItemModel)"

  override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
    var count: Int? = null
    var discount: Int? = null
    var discountDesc: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given as JSON null, such as "discount": null, throws JsonDataException instead of
      // taking the default.
      when (reader.selectName(options)) {
        0 -> count = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'count' was null at ${reader.path}")
        1 -> discount = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'discount' was null at ${reader.path}")
        2 -> discountDesc = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'discountDesc' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fall back here, so {"discount":5} gives count 0, discount 5 and an empty
    // description.
    val defaultModel = BatchSubscribeItemModel()
    return BatchSubscribeItemModel(
        count = count ?: defaultModel.count,
        discount = discount ?: defaultModel.discount,
        discountDesc = discountDesc ?: defaultModel.discountDesc)
  }

  override fun toJson(writer: JsonWriter, model: BatchSubscribeItemModel?) {
    if (model == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, model.count)
    writer.name("discount")
    intAdapter.toJson(writer, model.discount)
    writer.name("discount_desc")
    stringAdapter.toJson(writer, model.discountDesc)
    writer.endObject()
  }
}
