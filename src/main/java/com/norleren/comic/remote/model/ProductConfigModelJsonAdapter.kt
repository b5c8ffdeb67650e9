/*
 * Reads and writes ProductConfigModel as a JSON object whose only recognised key is "data". The
 * array itself is handed to a list adapter that Moshi builds from the element type.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductConfigModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  // adapter for the parameterized type List<ProductDetailModel>
  private val listOfProductDetailModelAdapter: JsonAdapter<List<ProductDetailModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductDetailModel::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): ProductConfigModel {
    var data: List<ProductDetailModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Other keys are skipped. A "data" key holding null throws, while a missing one leaves the
      // default empty list.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = listOfProductDetailModelAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'data' was null at ${reader.path}")
      }
    }
    reader.endObject()
    val model = ProductConfigModel()
    return ProductConfigModel(
        data = data ?: model.data)
  }

  /**
   * A null value throws unless the adapter is wrapped with nullSafe(); otherwise "data" is always
   * written, even when the list is empty.
   */
  override fun toJson(writer: JsonWriter, value_: ProductConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfProductDetailModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductConfigModel)"
}
