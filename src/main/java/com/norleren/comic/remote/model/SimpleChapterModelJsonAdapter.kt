/*
 * Converts SimpleChapterModel to and from a JSON object keyed id, title, vip and price. One Int
 * adapter serves the three numeric fields, and one String adapter serves title. Reading records
 * each recognized key and skips the rest. It throws JsonDataException on an explicit null and uses
 * defaults for absent keys. Writing emits all four keys in the order above.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SimpleChapterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimpleChapterModel>() {

  /**
   * The when branches in fromJson rely on these indexes: 0 id, 1 title, 2 vip, 3 price.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "vip", "price")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): SimpleChapterModel {
    reader.beginObject()
    var id: Int? = null
    var title: String? = null
    var vip: Int? = null
    var price: Int? = null
    while (reader.hasNext()) {
      // A JSON null, as in {"vip":null}, throws here instead of falling back to the default 0,
      // because only an absent key uses the default.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at ${reader.path}")
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'title' was null at ${reader.path}")
        2 -> vip = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'vip' was null at ${reader.path}")
        3 -> price = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'price' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":7,"title":"A"} the result is id 7, title "A", vip 0 and price 0.
    val _defaultValue = SimpleChapterModel()
    return SimpleChapterModel(
        id = id ?: _defaultValue.id,
        title = title ?: _defaultValue.title,
        vip = vip ?: _defaultValue.vip,
        price = price ?: _defaultValue.price
    )
  }

  override fun toJson(writer: JsonWriter, value: SimpleChapterModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("vip")
    intAdapter.toJson(writer, value.vip)
    writer.name("price")
    intAdapter.toJson(writer, value.price)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterModel)"
}
