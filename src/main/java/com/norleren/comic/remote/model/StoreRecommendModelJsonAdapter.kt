/*
 * Reads and writes StoreRecommendModel as a JSON object with snake_case keys, using one Moshi
 * adapter per field type. fromJson walks the object once and matches each key by its index in the
 * options table. Any key that never appeared is then filled from a default-constructed instance.
 * toJson writes every property back under the same key names, so a parsed-then-written object
 * always carries all seven keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StoreRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendModel>() {
    /**
     * Index order here is what the when branches in fromJson rely on: selectName returns 0 for
     * "id" through 6 for "books". Reordering this list without renumbering the branches would
     * route values into the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "name", "type", "limit_time", "topics", "pos_id", "books")
    /**
     * One Int adapter serves id, type and posId alike.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, setOf(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "name")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, setOf(), "limitTime")
    private val listOfTopicModelAdapter = moshi.adapter<List<TopicModel>>(Types.newParameterizedType(List::class.java, TopicModel::class.java), setOf(), "topics")
    private val listOfBookModelAdapter = moshi.adapter<List<BookModel>>(Types.newParameterizedType(List::class.java, BookModel::class.java), setOf(), "books")
    override fun fromJson(reader: JsonReader): StoreRecommendModel {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var type: Int? = null
        var limitTime: Long? = null
        var topics: List<TopicModel>? = null
        var posId: Int? = null
        var books: List<BookModel>? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A repeated known key
            // overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A key present with an explicit JSON null throws, naming the Kotlin property and
                // the reader path. A key that is absent leaves the local null and later takes the
                // default, so {"id": null} fails but {} succeeds.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                2 -> type = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                3 -> limitTime = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'limitTime' was null at ${reader.path}")
                4 -> topics = listOfTopicModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'topics' was null at ${reader.path}")
                5 -> posId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'posId' was null at ${reader.path}")
                6 -> books = listOfBookModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'books' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Supplies the defaults for fields missing from the JSON
        val result = StoreRecommendModel()
        // Example: {"id": 5, "extra": 1} yields id 5, skips extra, and takes the other six values
        // from result.
        return StoreRecommendModel(
            id = id ?: result.id,
            name = name ?: result.name,
            type = type ?: result.type,
            limitTime = limitTime ?: result.limitTime,
            topics = topics ?: result.topics,
            posId = posId ?: result.posId,
            books = books ?: result.books
        )
    }

    /**
     * Keys are written in declaration order and none is ever omitted. A null model throws instead
     * of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StoreRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value.limitTime)
        writer.name("topics")
        listOfTopicModelAdapter.toJson(writer, value.topics)
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(StoreRecommendModel)"
}
