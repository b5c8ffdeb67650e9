/*
 * Reads and writes BookPushModel as a JSON object with a "batch_time" string and a "list" array of
 * books. fromJson matches keys by their index in the options table, decodes batch_time with a
 * String adapter and list with a List<BookModel> adapter obtained from Moshi, and skips any other
 * key. A JSON null for either key fails, while a missing key falls back to the empty default from
 * BookPushModel(). toJson writes both keys in order and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookPushModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookPushModel>() {

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(").append("BookPushModel").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("batch_time", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "batchTime")

    // Parameterized type List<BookModel>
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter<List<BookModel>>(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet<Annotation>(), "books")

    override fun fromJson(reader: JsonReader): BookPushModel {
        reader.beginObject()
        var batchTime: String? = null
        var books: List<BookModel>? = null
        loop@ while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    batchTime = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'batchTime' was null at ${reader.path}")
                }
                1 -> {
                    // An empty array is accepted and yields an empty list; only JSON null fails.
                    // Each element is decoded by whatever adapter Moshi resolves for BookModel.
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'books' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // For example {"batch_time":"t"} gives batchTime "t" and an empty books list taken from
        // this default instance.
        val result = BookPushModel()
        return BookPushModel(batchTime ?: result.batchTime, books ?: result.books)
    }

    override fun toJson(writer: JsonWriter, value: BookPushModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batch_time")
        stringAdapter.toJson(writer, value.batchTime)
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }
}
