/*
 * Reads and writes DownloadRequestModel as a JSON object with an integer book_id and an integer
 * array under chapter_id. fromJson scans the keys once and keeps both values in nullable locals
 * while skipping unknown keys. A null value fails at once, and a key that is absent fails with
 * JsonDataException after the object closes. toJson writes the two keys in a fixed order and
 * refuses a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadRequestModel>() {
    /**
     * Index 0 selects the bookId branch and index 1 selects the chapterIds branch in fromJson.
     */
    private val options = JsonReader.Options.of("book_id", "chapter_id")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")
    private val intArrayAdapter = moshi.adapter<IntArray>(IntArray::class.java, emptySet(), "chapterIds")

    override fun fromJson(reader: JsonReader): DownloadRequestModel {
        reader.beginObject()
        var bookId: Int? = null
        var chapterIds: IntArray? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId =
                    intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> chapterIds =
                    intArrayAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterIds' was null at ${reader.path}")
                -1 -> {
                    // skipName runs first so that the unknown key and its whole value are both
                    // consumed and the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field has a default, so an object without book_id or chapter_id, for example
        // {"book_id":3}, fails here.
        return DownloadRequestModel(
            bookId = bookId ?: throw JsonDataException("Required property 'bookId' missing at ${reader.path}"),
            chapterIds = chapterIds ?: throw JsonDataException("Required property 'chapterIds' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadRequestModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadRequestModel)"
}
