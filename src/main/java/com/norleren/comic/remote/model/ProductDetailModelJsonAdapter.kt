/*
 * Converts ProductDetailModel to and from a JSON object for Moshi. fromJson collects each known
 * key into a nullable local, skips the rest and throws on an explicit null for every non-null
 * field. premium is the exception: it accepts null, and a separate flag records whether the key
 * appeared at all. Missing keys take their values from a default-constructed ProductDetailModel.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailModel>() {

  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson match
   * that number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "priceValue", "premium", "currency", "first",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priceValue")

  /**
   * Typed as nullable so the premium branch keeps a null result instead of treating it as an
   * error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "premium")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "first")

  override fun fromJson(reader: JsonReader): ProductDetailModel {
    var id: String? = null
    var name: String? = null
    var priceValue: Int? = null
    var premium: String? = null
    // This flag is needed because a null premium local cannot tell an absent key from an explicit
    // JSON null.
    var isPremiumSet = false
    var currency: String? = null
    var first: Boolean? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        2 -> priceValue = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'priceValue' was null at ${reader.path}")
        // There is no null check here, so {"premium":null} sets premium to null and marks it as
        // seen.
        3 -> {
          premium = nullableStringAdapter.fromJson(reader)
          isPremiumSet = true
        }
        4 -> currency = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'currency' was null at ${reader.path}")
        5 -> first = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'first' was null at ${reader.path}")
        6 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
      }
    }
    reader.endObject()
    // Supplies the defaults. For {} premium becomes "" from here, whereas {"premium":null} keeps
    // null because the flag is set.
    val model = ProductDetailModel()
    return ProductDetailModel(
            id = id ?: model.id,
            name = name ?: model.name,
            priceValue = priceValue ?: model.priceValue,
            premium = if (isPremiumSet) premium else model.premium,
            currency = currency ?: model.currency,
            first = first ?: model.first,
            type = type ?: model.type
    )
  }

  /**
   * Writes all seven keys in a fixed order, and a null premium is written as JSON null. A null
   * value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ProductDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("priceValue")
    intAdapter.toJson(writer, value_.priceValue)
    writer.name("premium")
    nullableStringAdapter.toJson(writer, value_.premium)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("first")
    booleanAdapter.toJson(writer, value_.first)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductDetailModel)"
}
