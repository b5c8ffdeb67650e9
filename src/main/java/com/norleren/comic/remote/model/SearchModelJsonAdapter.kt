/*
 * Converts between JSON objects and SearchModel instances with Moshi, mapping keys such as
 * class_id and subclass_id onto categoryId and subcategoryId. fromJson reads into locals paired
 * with boolean flags and builds the model after endObject; toJson writes all eleven keys in a
 * fixed order. Only offset must be non-null, while the other ten fields accept JSON null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
  /**
   * The position in this list is the index that selectName returns, so the branches 0 to 10 in
   * fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "keyword",
      "section", "status", "order", "class_id", "subclass_id", "free", "words", "update")

  /**
   * Used only for offset, the single non-nullable property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "offset")

  /**
   * Shared by the nine nullable Int fields; here a JSON null decodes to null instead of throwing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "keyword")

  public override fun fromJson(reader: JsonReader): SearchModel {
    var offset: Int? = null
    var limit: Int? = null
    // Each flag tells an absent key apart from a key present with null, which a null local alone
    // cannot express.
    var limitSet = false
    var keyword: String? = null
    var keywordSet = false
    var section: Int? = null
    var sectionSet = false
    var status: Int? = null
    var statusSet = false
    var order: Int? = null
    var orderSet = false
    var categoryId: Int? = null
    var categoryIdSet = false
    var subcategoryId: Int? = null
    var subcategoryIdSet = false
    var free: Int? = null
    var freeSet = false
    var words: Int? = null
    var wordsSet = false
    var update: Int? = null
    var updateSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null offset aborts parsing, whereas a missing offset later falls back to 0
          // from SearchModel().
          val value = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'offset' was null at ${reader.path}")
          offset = value
        }
        1 -> {
          limit = nullableIntAdapter.fromJson(reader)
          limitSet = true
        }
        2 -> {
          // A null stored here still counts as set, so {"keyword":null} produces a null keyword
          // rather than the default empty string.
          keyword = nullableStringAdapter.fromJson(reader)
          keywordSet = true
        }
        3 -> {
          section = nullableIntAdapter.fromJson(reader)
          sectionSet = true
        }
        4 -> {
          status = nullableIntAdapter.fromJson(reader)
          statusSet = true
        }
        5 -> {
          order = nullableIntAdapter.fromJson(reader)
          orderSet = true
        }
        6 -> {
          categoryId = nullableIntAdapter.fromJson(reader)
          categoryIdSet = true
        }
        7 -> {
          subcategoryId = nullableIntAdapter.fromJson(reader)
          subcategoryIdSet = true
        }
        8 -> {
          free = nullableIntAdapter.fromJson(reader)
          freeSet = true
        }
        9 -> {
          words = nullableIntAdapter.fromJson(reader)
          wordsSet = true
        }
        10 -> {
          update = nullableIntAdapter.fromJson(reader)
          updateSet = true
        }
        -1 -> {
          // Unknown keys are consumed and ignored so that the loop continues at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fall back to the values of a default instance; an explicit null is kept
    val defaults = SearchModel()
    // Example: parsing {} gives offset 0 and keyword "", while {"offset":20,"limit":null} gives
    // offset 20 and limit null, with every other field taken from the default instance.
    return SearchModel(
        offset = offset ?: defaults.offset,
        limit = if (limitSet) limit else defaults.limit,
        keyword = if (keywordSet) keyword else defaults.keyword,
        section = if (sectionSet) section else defaults.section,
        status = if (statusSet) status else defaults.status,
        order = if (orderSet) order else defaults.order,
        categoryId = if (categoryIdSet) categoryId else defaults.categoryId,
        subcategoryId = if (subcategoryIdSet) subcategoryId else defaults.subcategoryId,
        free = if (freeSet) free else defaults.free,
        words = if (wordsSet) words else defaults.words,
        update = if (updateSet) update else defaults.update
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchModel?): Unit {
    // This adapter rejects null outright; callers that need null support wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    // Null properties also go through the nullable adapters, so every key is handed to the writer
    // in the same order as options.
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("keyword")
    nullableStringAdapter.toJson(writer, value.keyword)
    writer.name("section")
    nullableIntAdapter.toJson(writer, value.section)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("class_id")
    nullableIntAdapter.toJson(writer, value.categoryId)
    writer.name("subclass_id")
    nullableIntAdapter.toJson(writer, value.subcategoryId)
    writer.name("free")
    nullableIntAdapter.toJson(writer, value.free)
    writer.name("words")
    nullableIntAdapter.toJson(writer, value.words)
    writer.name("update")
    nullableIntAdapter.toJson(writer, value.update)
    writer.endObject()
  }

  /**
   * Identifies this adapter when it is printed, for example in logs or error messages.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(SearchModel)"
}
