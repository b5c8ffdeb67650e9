/*
 * Converts a BoutiqueModel to and from a JSON object with the keys "ad_list" and
 * "choiceness_list", handing each list to an element-typed list adapter taken from the Moshi
 * instance given to the constructor. Reading accepts the keys in any order, skips unknown ones and
 * fills absent keys from a default BoutiqueModel. Writing always emits both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BoutiqueModelJsonAdapter(moshi: Moshi) : JsonAdapter<BoutiqueModel>() {
  /**
   * Position in this list is the index selectName returns, so 0 must stay "ad_list" and 1
   * "choiceness_list" to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_list", "choiceness_list")

  private val listOfAdvertisingModelAdapter: JsonAdapter<List<AdvertisingModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvertisingModel::class.java),
      emptySet(), "advertising")

  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
      "recommends")

  override fun toString(): String = "GeneratedJsonAdapter(BoutiqueModel)"

  override fun fromJson(reader: JsonReader): BoutiqueModel {
    reader.beginObject()
    var advertising: List<AdvertisingModel>? = null
    var recommends: List<BookModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws; only a missing key falls back to the default.
        0 -> advertising = listOfAdvertisingModelAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'advertising' was null at ${reader.path}")
        1 -> recommends = listOfBookModelAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'recommends' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only to read the default property values. For example, a body holding just "ad_list"
    // keeps recommends from BoutiqueModel().
    val result = BoutiqueModel()
    return BoutiqueModel(
        advertising = advertising ?: result.advertising,
        recommends = recommends ?: result.recommends
    )
  }

  override fun toJson(writer: JsonWriter, value: BoutiqueModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_list")
    listOfAdvertisingModelAdapter.toJson(writer, value.advertising)
    writer.name("choiceness_list")
    listOfBookModelAdapter.toJson(writer, value.recommends)
    writer.endObject()
  }
}
