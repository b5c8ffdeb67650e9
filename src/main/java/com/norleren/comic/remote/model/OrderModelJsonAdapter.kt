/*
 * Parses and writes OrderModel as a JSON object with integer fee and type keys. Both fields are
 * optional: a missing key becomes 0, but an explicit null still throws. toJson writes both keys
 * every time.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fee", "type")

  /**
   * Uses the primitive int type, so a number that is not an exact int, such as 2.5, is rejected by
   * the adapter rather than truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "fee")

  override fun fromJson(reader: JsonReader): OrderModel {
    reader.beginObject()
    var fee: Int? = null
    var type: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fee = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fee' was null at ${reader.path}")
        1 -> type = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'type' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Since 0 is also the default, a payload with fee 0 and one without fee produce the same
    // model.
    return OrderModel(
        fee = fee ?: 0,
        type = type ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fee")
    intAdapter.toJson(writer, value.fee)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderModel)"
}
