/*
 * Converts ImageModel to and from JSON through Moshi's streaming reader and writer with one shared
 * String adapter. fromJson records vert and horz as they appear and skips other keys. It
 * substitutes the model's empty-string defaults for any key that never appeared, but an explicit
 * null still throws. toJson always emits both keys, with vert first.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
    private val options = JsonReader.Options.of("vert", "horz")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "vert")
    override fun fromJson(reader: JsonReader): ImageModel {
        var vert: String? = null
        var horz: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vert = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'vert' was null at ${reader.path}")
                1 -> horz = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'horz' was null at ${reader.path}")
                -1 -> {
                    // selectName does not consume an unmatched key, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Supplies the default values for properties absent from the JSON
        val defaults = ImageModel()
        // For {"horz":"h"}, the result has vert "" and horz "h".
        return ImageModel(
            vert = vert ?: defaults.vert,
            horz = horz ?: defaults.horz
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.name("horz")
        stringAdapter.toJson(writer, value.horz)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageModel)"
}
