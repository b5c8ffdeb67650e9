/*
 * Maps SubscribeResultModel to and from a JSON object with seven snake_case keys. One Int adapter
 * handles the five numeric fields and one String adapter handles the two chapter names. fromJson
 * reads keys in any order via index lookup and fills absent ones from a default instance, so an
 * empty object yields zeros and empty names. toJson emits all seven keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscribeResultModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeResultModel>() {
    /**
     * Index positions 0 to 6 correspond one-to-one with the when branches; for instance,
     * end_chapter_name is 3 and cost_count is 4.
     */
    private val options = JsonReader.Options.of("start_chapter_id", "start_chapter_name", "end_chapter_id", "end_chapter_name", "cost_count", "coin", "subscribed_count")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, setOf(), "startChapterId")
    /**
     * Shared by both startChapterName and endChapterName.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "startChapterName")
    override fun fromJson(reader: JsonReader): SubscribeResultModel {
        reader.beginObject()
        var startChapterId: Int? = null
        var startChapterName: String? = null
        var endChapterId: Int? = null
        var endChapterName: String? = null
        var costCount: Int? = null
        var coin: Int? = null
        var subscribedCount: Int? = null
        while (reader.hasNext()) {
            // -1 covers any key not in options; that key and its value, even a nested object, are
            // skipped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> startChapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'startChapterId' was null at ${reader.path}")
                // An explicit null for a name is rejected rather than turned into an empty string;
                // only an absent key gets the "" default.
                1 -> startChapterName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'startChapterName' was null at ${reader.path}")
                2 -> endChapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'endChapterId' was null at ${reader.path}")
                3 -> endChapterName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'endChapterName' was null at ${reader.path}")
                4 -> costCount = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costCount' was null at ${reader.path}")
                5 -> coin = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'coin' was null at ${reader.path}")
                6 -> subscribedCount = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'subscribedCount' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Supplies the defaults for fields missing from the JSON
        val result = SubscribeResultModel()
        // Example: {"cost_count": 3, "coin": 97} produces costCount 3 and coin 97, with both ids
        // and subscribedCount 0 and both names empty.
        return SubscribeResultModel(
            startChapterId = startChapterId ?: result.startChapterId,
            startChapterName = startChapterName ?: result.startChapterName,
            endChapterId = endChapterId ?: result.endChapterId,
            endChapterName = endChapterName ?: result.endChapterName,
            costCount = costCount ?: result.costCount,
            coin = coin ?: result.coin,
            subscribedCount = subscribedCount ?: result.subscribedCount
        )
    }

    /**
     * Numbers are written exactly as stored. A default 0 is still emitted, so the output cannot
     * show which keys the input lacked.
     */
    override fun toJson(writer: JsonWriter, value: SubscribeResultModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_chapter_id")
        intAdapter.toJson(writer, value.startChapterId)
        writer.name("start_chapter_name")
        stringAdapter.toJson(writer, value.startChapterName)
        writer.name("end_chapter_id")
        intAdapter.toJson(writer, value.endChapterId)
        writer.name("end_chapter_name")
        stringAdapter.toJson(writer, value.endChapterName)
        writer.name("cost_count")
        intAdapter.toJson(writer, value.costCount)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("subscribed_count")
        intAdapter.toJson(writer, value.subscribedCount)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(SubscribeResultModel)"
}
