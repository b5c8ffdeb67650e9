/*
 * Converts between JSON objects with snake_case keys such as book_id and book_cover and
 * SearchBookModel instances, using Moshi. Three delegate adapters, obtained once from the Moshi
 * instance, handle the values: one serves every Int property, one every String property, and one
 * the nullable cover. fromJson collects values in local variables while walking the object and
 * builds the model only after endObject. toJson writes the same thirteen keys back in a fixed
 * order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter lookups run in the constructor, so a Moshi instance that cannot supply an ImageModel
 * adapter fails when this adapter is built, not when a book is parsed.
 */
class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
  /**
   * Key order here fixes the indexes that selectName returns, so index 0 is book_id and index 12
   * is last_chapter_title; inserting or reordering a key means renumbering the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
      "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status",
      "class_name", "subclass_name", "book_cover", "read_num", "last_chapter_title")

  /**
   * Shared by all five Int properties, not only id; the trailing string only labels lookup error
   * messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by all seven String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Nullable because book_cover is the one key whose JSON null is accepted instead of rejected.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  /**
   * Each local starts as null, meaning the key has not been seen yet; a repeated key overwrites
   * the earlier value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): SearchBookModel {
    var id: Int? = null
    var sectionId: Int? = null
    var name: String? = null
    var authorName: String? = null
    var label: String? = null
    var intro: String? = null
    var wordCount: Int? = null
    var status: Int? = null
    var className: String? = null
    var subclassName: String? = null
    var readNum: Int? = null
    var lastChapterTitle: String? = null
    var cover: ImageModel? = null
    // Because cover may legitimately be null, null cannot signal absence for it; this flag records
    // whether book_cover appeared at all.
    var coverSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field aborts parsing with the reader path instead of
          // falling back to the default, e.g. {"book_id":null} fails at $.book_id.
          val value = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
          id = value
        }
        1 -> {
          val value = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'sectionId' was null at ${reader.path}")
          sectionId = value
        }
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        3 -> authorName = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'authorName' was null at ${reader.path}")
        4 -> label = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'label' was null at ${reader.path}")
        5 -> intro = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'intro' was null at ${reader.path}")
        6 -> {
          val value = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wordCount' was null at ${reader.path}")
          wordCount = value
        }
        7 -> {
          val value = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
          status = value
        }
        8 -> className = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'className' was null at ${reader.path}")
        9 -> subclassName = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'subclassName' was null at ${reader.path}")
        10 -> {
          // A JSON null is stored as is here, so an explicit null overrides the default cover,
          // while a missing key keeps defaults.cover.
          cover = nullableImageModelAdapter.fromJson(reader)
          coverSet = true
        }
        11 -> {
          val value = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'readNum' was null at ${reader.path}")
          readNum = value
        }
        12 -> lastChapterTitle = stringAdapter.fromJson(reader)
            ?: throw JsonDataException("Non-null value 'lastChapterTitle' was null at ${reader.path}")
        -1 -> {
          // Consuming both the name and the value of an unknown key leaves the reader on the next
          // key, so unrecognised fields are silently ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fall back to the values of a default instance
    val defaults = SearchBookModel()
    // Example: {"book_id":5,"extra":1} yields id 5, ignores extra and takes every other property,
    // cover included, from SearchBookModel(), which therefore must be constructible with no
    // arguments.
    return SearchBookModel(
        id = id ?: defaults.id,
        sectionId = sectionId ?: defaults.sectionId,
        name = name ?: defaults.name,
        authorName = authorName ?: defaults.authorName,
        label = label ?: defaults.label,
        intro = intro ?: defaults.intro,
        wordCount = wordCount ?: defaults.wordCount,
        status = status ?: defaults.status,
        className = className ?: defaults.className,
        subclassName = subclassName ?: defaults.subclassName,
        cover = if (coverSet) cover else defaults.cover,
        readNum = readNum ?: defaults.readNum,
        lastChapterTitle = lastChapterTitle ?: defaults.lastChapterTitle
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchBookModel?): Unit {
    // This adapter rejects null outright; callers that need null support wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    // Keys follow the same order as options, and every property is written whether or not it
    // equals its default.
    intAdapter.toJson(writer, value.id)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("book_label")
    stringAdapter.toJson(writer, value.label)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value.intro)
    writer.name("book_words")
    intAdapter.toJson(writer, value.wordCount)
    writer.name("book_status")
    intAdapter.toJson(writer, value.status)
    writer.name("class_name")
    stringAdapter.toJson(writer, value.className)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subclassName)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.cover)
    writer.name("read_num")
    intAdapter.toJson(writer, value.readNum)
    writer.name("last_chapter_title")
    stringAdapter.toJson(writer, value.lastChapterTitle)
    writer.endObject()
  }

  /**
   * Identifies this adapter when it is printed, for example in logs or error messages.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(SearchBookModel)"
}
