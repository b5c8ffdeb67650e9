/*
 * Converts SimpleBookCatalogModel to and from a JSON object with data and total keys. The chapter
 * list goes to a List<SimpleChapterModel> adapter taken from the same Moshi instance, so each
 * element is parsed by that type's own adapter. Missing keys keep their defaults, explicit nulls
 * throw JsonDataException, and unknown keys are skipped.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SimpleBookCatalogModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimpleBookCatalogModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

  /**
   * The parameterized type keeps the element class, which a plain List class would lose, so
   * elements are read as SimpleChapterModel.
   */
  private val listOfSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java),
      emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
    reader.beginObject()
    var data: List<SimpleChapterModel>? = null
    var total: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfSimpleChapterModelAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'data' was null at ${reader.path}")
        1 -> total = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'total' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Copying a default instance keeps an empty list and a zero total for any key the JSON lacked,
    // e.g. {"total":5} gives empty data and total 5.
    val _defaultValue = SimpleBookCatalogModel()
    return _defaultValue.copy(
        data = data ?: _defaultValue.data,
        total = total ?: _defaultValue.total
    )
  }

  override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfSimpleChapterModelAdapter.toJson(writer, value.data)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SimpleBookCatalogModel)"
}
