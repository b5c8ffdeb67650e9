/*
 * Reads and writes PromptModel as a JSON object using Moshi's streaming API, with one Boolean
 * adapter shared by both flags and one String adapter for the message. fromJson collects values
 * into nullable locals and substitutes PromptModel defaults for keys that were absent; toJson
 * always writes all three keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromptModelJsonAdapter(moshi: Moshi) : JsonAdapter<PromptModel>() {

    /**
     * selectName returns an index into this list, so the branch numbers in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("show", "message", "multiparty")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): PromptModel {
        reader.beginObject()
        var show: Boolean? = null
        var message: String? = null
        var multiparty: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws JsonDataException; only a missing
                // key falls back to a default.
                0 -> {
                    // noinspection SafeCallOnNullableType
                    show = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'show' was null at ${reader.path}")
                }
                1 -> {
                    // noinspection SafeCallOnNullableType
                    message = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                }
                2 -> {
                    // noinspection SafeCallOnNullableType
                    multiparty = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'multiparty' was null at ${reader.path}")
                }
                -1 -> {
                    // Unrecognised keys are consumed together with their value so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for any
        // enclosing parse.
        reader.endObject()
        // For {"show":true} this yields show true, message "" and multiparty false.
        val default = PromptModel()
        return PromptModel(
            show = show ?: default.show,
            message = message ?: default.message,
            multiparty = multiparty ?: default.multiparty
        )
    }

    override fun toJson(writer: JsonWriter, value: PromptModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value.multiparty)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PromptModel)"
}
