/*
 * Reads and writes OrderFormModel as a JSON object whose keys differ from the Kotlin property
 * names. The options table holds the JSON names, while error messages use the property names.
 * fromJson gathers values into nullable locals in whatever order keys appear, then constructs the
 * model after the object ends. toJson emits all four keys in a fixed order, including
 * user_coupon_id even when it is empty.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderFormModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderFormModel>() {
  /**
   * Index positions here drive the when in fromJson, so "type" matches as 2 and fills orderType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "channel_id", "type",
      "user_coupon_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "money")

  override fun fromJson(reader: JsonReader): OrderFormModel {
    reader.beginObject()
    var money: String? = null
    var channelId: String? = null
    var orderType: String? = null
    var couponId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails immediately, and a repeated key keeps its last value.
        0 -> money = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'money' was null at ${reader.path}")
        1 -> channelId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'channelId' was null at ${reader.path}")
        2 -> orderType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'orderType' was null at ${reader.path}")
        3 -> couponId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'couponId' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing order_fee is reported as 'money', the property name, not the JSON key.
    return OrderFormModel(
        money = money ?: throw JsonDataException("Required property 'money' missing at ${reader.path}"),
        channelId = channelId ?: throw JsonDataException("Required property 'channelId' missing at ${reader.path}"),
        orderType = orderType ?: throw JsonDataException("Required property 'orderType' missing at ${reader.path}"),
        couponId = couponId ?: ""// Allow the absence of "user_coupon_id" property
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderFormModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_fee")
    stringAdapter.toJson(writer, value.money)
    writer.name("channel_id")
    stringAdapter.toJson(writer, value.channelId)
    writer.name("type")
    stringAdapter.toJson(writer, value.orderType)
    writer.name("user_coupon_id")
    stringAdapter.toJson(writer, value.couponId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderFormModel)"
}
