/*
 * Reads and writes ContentReporterModel as a JSON object with the keys book_id, chapter_id and
 * type. Every property is required: fromJson collects values in nullable locals and then fails if
 * any is still missing once the object ends. toJson always writes all three keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentReporterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContentReporterModel>() {
    /**
     * Indices 0, 1 and 2 of this list select the matching branches in fromJson, so the order here
     * must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
            "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    override fun fromJson(reader: JsonReader): ContentReporterModel? {
        var bookId: Int? = null
        var chapterId: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'bookId' was null at ${reader.path}")
                1 -> chapterId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'chapterId' was null at ${reader.path}")
                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names
        // bookId first.
        return ContentReporterModel(
                bookId = bookId ?: throw JsonDataException("Required property 'bookId' missing at ${reader.path}"),
                chapterId = chapterId ?: throw JsonDataException(
                        "Required property 'chapterId' missing at ${reader.path}"),
                type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}")
        )
    }

    /**
     * Writes the same names that fromJson reads, in the same order; a null value throws instead of
     * being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ContentReporterModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentReporterModel)"
    }
}
