/*
 * Converts AliPayModel to and from JSON with Moshi; fromJson collects the single payload key into
 * a nullable local and builds the model after the object closes, while toJson always writes
 * payload.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AliPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<AliPayModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): AliPayModel {
        reader.beginObject()

        var order: String? = null

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; if payload repeats, the last
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> order = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'order' was null at ${reader.path}")
            }
        }

        reader.endObject()

        // Instance built with the constructor defaults, used for absent optional properties
        val defaults = AliPayModel()
        // Example: {} leaves order null, so it takes the empty default; an explicit null payload
        // has already thrown inside the loop.
        return AliPayModel(
            order = order ?: defaults.order
        )
    }

    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AliPayModel)"
}
