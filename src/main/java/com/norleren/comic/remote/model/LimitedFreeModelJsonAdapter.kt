/*
 * Reads and writes LimitedFreeModel with Moshi's streaming API, using a Boolean adapter for
 * limit_free and an Int adapter for limit_time. Both adapters are taken from the Moshi instance at
 * construction. fromJson collects the two values, ignores unknown keys and throws if either key is
 * absent, since neither has a default. toJson writes limit_free, then limit_time.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LimitedFreeModelJsonAdapter(moshi: Moshi) : JsonAdapter<LimitedFreeModel>() {
    private val options = JsonReader.Options.of("limit_free", "limit_time")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "free")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "time")
    override fun fromJson(reader: JsonReader): LimitedFreeModel {
        var free: Boolean? = null
        var time: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> free = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'free' was null at ${reader.path}")
                // The reader rejects a number that is not a whole value in Int range, so 1.5 for
                // limit_time throws.
                1 -> time = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'time' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"limit_free":true} this throws because time is missing; unknown keys never stand in
        // for a required one.
        return LimitedFreeModel(
            free = free ?: throw JsonDataException("Required property 'free' missing at ${reader.path}"),
            time = time ?: throw JsonDataException("Required property 'time' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: LimitedFreeModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit_free")
        booleanAdapter.toJson(writer, value.free)
        writer.name("limit_time")
        intAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LimitedFreeModel)"
}
