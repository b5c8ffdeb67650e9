/*
 * Converts between JSON objects and RecommendModel for Moshi. A single int adapter serves type,
 * limit_time and pos_id. The name and data fields use string and List<BookModel> adapters from the
 * supplied Moshi instance. fromJson matches keys by their index in options, skips unknown keys and
 * throws on explicit nulls. It builds the result by copying a default model with each key that was
 * read. toJson always writes all five keys in a fixed order, so the postId value goes out under
 * pos_id.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendModel>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is name, 1 data, 2 type, 3
     * limit_time and 4 pos_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "data",
        "type",
        "limit_time",
        "pos_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Each book in the list is handled by the adapter that Moshi resolves for BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "data")

    /**
     * Reused for type, limit_time and pos_id, since all three are non-null Int values.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RecommendModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendModel {
        var name: String? = null
        var data: List<BookModel>? = null
        var type: Int? = null
        var limitTime: Int? = null
        var postId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> name =
                stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'name' was null at ${reader.path}")
            1 -> data =
                listOfBookModelAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
            2 -> type =
                intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'type' was null at ${reader.path}")
            3 -> limitTime =
                intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'limitTime' was null at ${reader.path}")
            // The JSON key is pos_id, but the value lands in postId.
            4 -> postId =
                intAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'postId' was null at ${reader.path}")
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
        }
        reader.endObject()
        val defaultResult = RecommendModel()
        // copy is available because RecommendModel is a data class, and every field is overridden,
        // so the result matches direct construction. Example: {"name":"a","pos_id":3} yields name
        // a, empty data, type 0, limitTime 0 and postId 3.
        return defaultResult.copy(
                name = name
        		?: defaultResult.name,
                data = data
        		?: defaultResult.data,
                type = type
        		?: defaultResult.type,
                limitTime = limitTime
        		?: defaultResult.limitTime,
                postId = postId
        		?: defaultResult.postId
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendModel?) {
        // Null input throws; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, value.data)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("limit_time")
        intAdapter.toJson(writer, value.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.postId)
        writer.endObject()
    }
}
