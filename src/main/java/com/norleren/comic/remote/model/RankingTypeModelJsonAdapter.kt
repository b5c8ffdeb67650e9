/*
 * Converts a RankingTypeModel to and from a JSON object with the string keys "type" and "name",
 * sharing one String adapter for both. Unlike the defaulted models, it has nothing to fall back
 * on, so fromJson builds the model directly and throws if either key is null or absent. toJson
 * writes both keys in that order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RankingTypeModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTypeModel>() {
    /**
     * selectName returns 0 for "type" and 1 for "name", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): RankingTypeModel {
        var type: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a missing key is caught only after the
                // whole object has been read.
                0 -> type = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                1 -> name = this.stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each argument throws if its key never appeared. For example, {"type": "x"} fails with
        // "Required property 'name' missing".
        return RankingTypeModel(
                type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
                name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}")
                )
    }

    override fun toJson(writer: JsonWriter, value: RankingTypeModel?) {
        if (value == null) {
            // A null value cannot be written here; the message points to nullSafe() for nullable
            // output.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RankingTypeModel" + ")"
    }
}
