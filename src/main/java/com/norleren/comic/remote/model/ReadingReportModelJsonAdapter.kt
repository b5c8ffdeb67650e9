/*
 * Converts between JSON objects and ReadingReportModel for Moshi. The constructor fetches one
 * delegate adapter per property type from the supplied Moshi instance, and both directions pass
 * each field through its delegate. fromJson walks the object's keys once and matches them against
 * options by index. It skips unknown keys and rejects explicit nulls, and any key never seen keeps
 * the value from a default-constructed model. toJson always writes all four keys in a fixed order,
 * so decoding and then encoding drops unknown keys and fills in missing ones.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReadingReportModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReadingReportModel>() {
    /**
     * The key order here sets the indices that selectName returns, so the when branches in
     * fromJson must be renumbered if this list changes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "next_time",
        "message",
        "new_remind",
        "finish_ids"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "nextTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "newRemind")

    /**
     * The List<Integer> type is built at runtime because a Kotlin class literal for List cannot
     * carry its type argument.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
        "finishIds")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReadingReportModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        // A null here means the key has not been read yet, which is how fromJson tells a missing
        // key from a present one.
        var nextTime: Int? = null
        var message: String? = null
        var newRemind: Boolean? = null
        var finishIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // A JSON null is rejected rather than replaced by the default; only a key that is
            // missing altogether gets the default.
            0 -> nextTime =
                intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'nextTime' was null at ${reader.path}")
            1 -> message =
                stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'message' was null at ${reader.path}")
            2 -> newRemind =
                booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'newRemind' was null at ${reader.path}")
            3 -> finishIds =
                listOfIntAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'finishIds' was null at ${reader.path}")
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Skipping both the name and the value leaves the reader positioned at the next key.
              reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Example: {"next_time":5,"x":1} sets only nextTime, so the result is nextTime 5, an empty
        // message, newRemind false and an empty finishIds.
        val defaultResult = ReadingReportModel()
        return ReadingReportModel(
                nextTime = nextTime
        		?: defaultResult.nextTime,
                message = message
        		?: defaultResult.message,
                newRemind = newRemind
        		?: defaultResult.newRemind,
                finishIds = finishIds
        		?: defaultResult.finishIds
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadingReportModel?) {
        // Null input throws instead of writing JSON null; a caller that needs null output must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_time")
        intAdapter.toJson(writer, value.nextTime)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("new_remind")
        booleanAdapter.toJson(writer, value.newRemind)
        writer.name("finish_ids")
        listOfIntAdapter.toJson(writer, value.finishIds)
        writer.endObject()
    }
}
