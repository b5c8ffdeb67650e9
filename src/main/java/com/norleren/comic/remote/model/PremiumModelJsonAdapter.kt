/*
 * Converts PremiumModel to and from a JSON object for Moshi. Reading collects each recognised key
 * into a nullable local, skips unknown keys and rejects explicit nulls. It then fills any key it
 * never saw from a default-constructed PremiumModel. Writing always emits all seven keys in one
 * fixed order, and both directions share the same int and string delegate adapters.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PremiumModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumModel>() {

  /**
   * selectName returns the index of a key in this list, so each when branch in fromJson must keep
   * the same position as its key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "premium_coin", "premium_remain", "premium_create", "premium_end", "type", "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): PremiumModel {
    var id: Int? = null
    var coin: Int? = null
    var remain: Int? = null
    var createTime: Int? = null
    var endTime: Int? = null
    var type: String? = null
    var status: Int? = null
    reader.beginObject()
    // If a key repeats, each later value overwrites the earlier one, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present but holds JSON null fails with the reader path instead of falling
        // back to the default.
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> coin = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'coin' was null at ${reader.path}")
        2 -> remain = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'remain' was null at ${reader.path}")
        3 -> createTime = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'createTime' was null at ${reader.path}")
        4 -> endTime = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'endTime' was null at ${reader.path}")
        5 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'type' was null at ${reader.path}")
        6 -> status = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'status' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // This fresh instance supplies the constructor defaults; for {"id":5} the result has id 5,
    // zero for the other ints and an empty type.
    val model = PremiumModel()
    return PremiumModel(
        id = id ?: model.id,
        coin = coin ?: model.coin,
        remain = remain ?: model.remain,
        createTime = createTime ?: model.createTime,
        endTime = endTime ?: model.endTime,
        type = type ?: model.type,
        status = status ?: model.status)
  }

  override fun toJson(writer: JsonWriter, value_: PremiumModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("premium_coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("premium_remain")
    intAdapter.toJson(writer, value_.remain)
    writer.name("premium_create")
    intAdapter.toJson(writer, value_.createTime)
    writer.name("premium_end")
    intAdapter.toJson(writer, value_.endTime)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PremiumModel)"
}
