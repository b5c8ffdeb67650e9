/*
 * Converts CheckNewBookModel to and from a JSON object with the keys "is_new_book" and
 * "new_book_limit_time", decoding the fields in any order through Moshi's boolean and int
 * adapters. Unknown keys are skipped. An explicit JSON null for either key throws
 * JsonDataException, while an absent key takes the value held by a no-argument CheckNewBookModel.
 * Writing emits both keys in a fixed order and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {
    /**
     * Each name's position is the index that selectName returns, so 0 reads isNewBook and 1 reads
     * time. Reordering this list without changing the when branches would swap which adapter
     * parses which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_new_book", "new_book_limit_time")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isNewBook")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckNewBookModel"})"

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        reader.beginObject()
        var isNewBook: Boolean? = null
        var time: Int? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options. Both the name and its whole value,
            // even a nested object, are skipped so that the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value fails here at once. Only a key that
                // never appears falls back to a default.
                0 -> isNewBook = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'isNewBook' was null at ${reader.path}")
                1 -> time = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Missing properties fall back to the model's default values
        val defaults = CheckNewBookModel()
        // For example, {"is_new_book": true} yields isNewBook true, with time copied from the
        // default instance.
        return CheckNewBookModel(isNewBook ?: defaults.isNewBook,
                time ?: defaults.time)
    }

    override fun toJson(writer: JsonWriter, value: CheckNewBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("new_book_limit_time")
        intAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
