/*
 * Reads and writes a RankBookModel as a JSON object with eight keys, using one Int, one String and
 * one nullable ImageModel adapter from the given Moshi. fromJson fills one nullable local per
 * property and rejects an explicit null for the seven non-null ones. It then copies the values it
 * found onto a default RankBookModel, so absent keys fall back to that model's defaults. toJson
 * writes all eight keys in the same order as the options list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {
    /**
     * selectName returns the position in this list, so this order must match the when branches in
     * fromJson: 0 is book_id and 7 is book_cover.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
        "book_name", "book_words", "book_status", "book_intro", "class_name", "book_cover")

    /**
     * This adapter serves all four Int properties: bookId, sectionId, wordCount and bookStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * This adapter serves name, intro and category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    override fun fromJson(reader: JsonReader): RankBookModel {
        var bookId: Int? = null
        var sectionId: Int? = null
        var name: String? = null
        var wordCount: Int? = null
        var bookStatus: Int? = null
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        // bookCover may legally be null, so this flag records that the key appeared. An explicit
        // null then overrides the default, while an absent key keeps it.
        var bookCover_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property throws with its path instead of falling back
                // to the default. For example, "book_id": null fails rather than giving 0.
                0 -> bookId = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> sectionId = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'sectionId' was null at ${reader.path}")
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                3 -> wordCount = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wordCount' was null at ${reader.path}")
                4 -> bookStatus = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookStatus' was null at ${reader.path}")
                5 -> intro = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'intro' was null at ${reader.path}")
                6 -> category = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'category' was null at ${reader.path}")
                7 -> {
                    bookCover = this.nullableImageModelAdapter.fromJson(reader)
                    bookCover_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped with the name so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RankBookModel()
        // Each local that stayed null takes the default's value. For example, {"book_id": 5,
        // "book_name": "A"} gives bookId 5, name "A", sectionId 0, bookStatus 1, intro "" and
        // bookCover null.
        return result.copy(
            bookId = bookId ?: result.bookId,
            sectionId = sectionId ?: result.sectionId,
            name = name ?: result.name,
            wordCount = wordCount ?: result.wordCount,
            bookStatus = bookStatus ?: result.bookStatus,
            intro = intro ?: result.intro,
            category = category ?: result.category,
            bookCover = if (bookCover_isSet) bookCover else result.bookCover
        )
    }

    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
        if (value == null) {
            // A null value cannot be written here; the message points to nullSafe() for nullable
            // output.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        this.intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        this.intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        this.intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        this.stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        this.stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        this.nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RankBookModel" + ")"
    }
}
