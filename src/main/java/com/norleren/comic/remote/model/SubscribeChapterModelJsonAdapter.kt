/*
 * Converts SubscribeChapterModel to and from a JSON object of four integer keys through a single
 * shared Int adapter. fromJson matches keys by index, rejects explicit nulls, and leaves missing
 * keys to the model's zero defaults. toJson always writes all four keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscribeChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeChapterModel>() {
    /**
     * Positions 0 to 3 here must line up with the when branches below.
     */
    private val options = JsonReader.Options.of("book_id", "start_chapter_id", "limit", "whole_subscribe")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, setOf(), "bookId")
    override fun fromJson(reader: JsonReader): SubscribeChapterModel {
        reader.beginObject()
        var bookId: Int? = null
        var start: Int? = null
        var limit: Int? = null
        var whole: Int? = null
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped; a duplicated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // The error names the Kotlin property, so a null under "start_chapter_id" is
                // reported as 'start'.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> start = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'start' was null at ${reader.path}")
                2 -> limit = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'limit' was null at ${reader.path}")
                3 -> whole = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'whole' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Supplies the defaults for fields missing from the JSON
        val result = SubscribeChapterModel()
        // Example: {"book_id": 7, "limit": 20} gives bookId 7 and limit 20, with start and whole 0
        // taken from the default instance.
        return SubscribeChapterModel(
            bookId = bookId ?: result.bookId,
            start = start ?: result.start,
            limit = limit ?: result.limit,
            whole = whole ?: result.whole
        )
    }

    /**
     * The key names written here must equal the options strings, so that the output parses back to
     * the same values.
     */
    override fun toJson(writer: JsonWriter, value: SubscribeChapterModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("start_chapter_id")
        intAdapter.toJson(writer, value.start)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("whole_subscribe")
        intAdapter.toJson(writer, value.whole)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SubscribeChapterModel)"
}
