/*
 * Reads and writes BookIdModel as a JSON object holding the single key book_id. fromJson skips
 * every other key and rejects a null value. It throws JsonDataException if book_id never appears,
 * since the model has no default for it. toJson writes the id back under the same key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookIdModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookIdModel>() {
    private val options : JsonReader.Options = JsonReader.Options.of("book_id")

    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    override fun fromJson(reader: JsonReader): BookIdModel {
        reader.beginObject()
        var integerOfBookId: Int? = null
        var isSetBookId = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    integerOfBookId = this.intAdapter.fromJson(reader)
                    if (integerOfBookId == null) {
                        throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                    }
                    isSetBookId = true
                }
            }
        }
        reader.endObject()
        // Example: {"id":3} skips id, leaves the flag false and throws "Required property 'bookId'
        // missing", while {"book_id":3} returns BookIdModel(3).
        if (!isSetBookId) throw JsonDataException("Required property 'bookId' missing at ${reader.path}")
        return BookIdModel(integerOfBookId!!)
    }

    override fun toJson(writer: JsonWriter, bookIdModel: BookIdModel?) {
        // Null is refused with NullPointerException; wrap the adapter in nullSafe() to write JSON
        // null instead.
        if (bookIdModel == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, Integer.valueOf(bookIdModel.bookId))
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("BookIdModel").append(')')
        return sb.toString()
    }
}
