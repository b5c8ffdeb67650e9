/*
 * Reads and writes DownloadItemModel as a JSON object keyed book_id, chapter_id, size and
 * url_list. fromJson walks the object once, matches each key to an index in options and keeps each
 * value in a nullable local. Unknown keys are skipped, and a known key whose value is JSON null
 * fails at once. After the object closes, a missing book_id, chapter_id or url_list raises
 * JsonDataException, while a missing size falls back to the constructor default. toJson writes all
 * four keys in a fixed order and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DownloadItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadItemModel>() {
    /**
     * The indices 0 to 3 of these names are the branch numbers in fromJson's when, so reordering
     * this list means reordering those branches too.
     */
    private val options = JsonReader.Options.of("book_id", "chapter_id", "size", "url_list")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "bookId")
    private val arrayOfStringAdapter =
        moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "urls")

    override fun fromJson(reader: JsonReader): DownloadItemModel {
        reader.beginObject()
        var bookId: Int? = null
        var chapterId: Int? = null
        var size: Int? = null
        var urls: Array<String>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; for example, {"book_id":1,"extra":2}
            // reaches the -1 branch for extra.
            when (reader.selectName(options)) {
                0 -> bookId =
                    intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> chapterId =
                    intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                2 -> size =
                    intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'size' was null at ${reader.path}")
                3 -> urls =
                    arrayOfStringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'urls' was null at ${reader.path}")
                -1 -> {
                    // skipName must run before skipValue so that the unmatched key and its whole
                    // value, nested or not, are consumed and the reader is left at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built with the default size first so that a missing "size" falls back to the constructor default
        val result = DownloadItemModel(
            bookId = bookId ?: throw JsonDataException("Required property 'bookId' missing at ${reader.path}"),
            chapterId = chapterId ?: throw JsonDataException("Required property 'chapterId' missing at ${reader.path}"),
            urls = urls ?: throw JsonDataException("Required property 'urls' missing at ${reader.path}")
        )
        // Example: with no "size" key, result.size is 0 and the returned model has size 0; with
        // "size":5, the model is rebuilt with 5.
        return DownloadItemModel(
            bookId = bookId,
            chapterId = chapterId,
            size = size ?: result.size,
            urls = urls
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.name("url_list")
        arrayOfStringAdapter.toJson(writer, value.urls)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadItemModel)"
}
