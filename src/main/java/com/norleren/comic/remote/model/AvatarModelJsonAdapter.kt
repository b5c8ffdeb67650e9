/*
 * Converts AvatarModel to and from JSON with Moshi; since url has no default, fromJson builds the
 * model directly without a defaults instance.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<AvatarModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): AvatarModel {
        reader.beginObject()

        var url: String? = null

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; a repeated url key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
            }
        }

        reader.endObject()

        // Both a missing url and an explicit null url end in JsonDataException, the latter inside
        // the loop; an empty string is accepted.
        return AvatarModel(
            url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
        )
    }

    /**
     * toJson writes url even when it is empty; a null model throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AvatarModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AvatarModel)"
}
