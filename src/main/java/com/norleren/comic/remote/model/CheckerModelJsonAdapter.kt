/*
 * Reads and writes CheckerModel as a JSON object with the single key "exists", skipping unknown
 * keys. This property has no default to fall back on, so a missing key and an explicit null both
 * throw JsonDataException. Writing rejects a null model and otherwise always emits the key.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exists")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "exists")

    override fun toString(): String = "GeneratedJsonAdapter(${"CheckerModel"})"

    override fun fromJson(reader: JsonReader): CheckerModel {
        var exists: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value for "exists" throws here, inside the loop, before the missing-key
                // check below can be reached.
                0 -> exists = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'exists' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // After the loop, exists is null only when the key never appeared. For example, {} or
        // {"other": 1} ends here with "Required property 'exists' missing".
        return CheckerModel(exists ?: throw JsonDataException("Required property 'exists' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: CheckerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value.exists)
        writer.endObject()
    }
}
