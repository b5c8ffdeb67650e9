/*
 * Converts AdvertisingModel to and from JSON with Moshi. fromJson reads each key once and matches
 * it by index against the options table. It parses the value with the one shared string adapter
 * into a nullable local. Once the object closes, required fields are checked and absent optional
 * ones take the constructor defaults. toJson always writes all four keys, mapping cover back to
 * image.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdvertisingModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisingModel>() {

    /**
     * Order matters: selectName returns the position in this list, which the when branches in
     * fromJson use as 0 to 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "describe", "image", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): AdvertisingModel {
        reader.beginObject()

        var title: String? = null
        var describe: String? = null
        var cover: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped together with their values, so extra
            // fields are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                1 -> describe = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'describe' was null at ${reader.path}")
                // A present but null image raises an error that names the property cover, not the
                // JSON key.
                2 -> cover = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'cover' was null at ${reader.path}")
                3 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
            }
        }

        reader.endObject()

        // Instance built with the constructor defaults, used for absent optional properties
        val defaults = AdvertisingModel(
            title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
            describe = describe ?: throw JsonDataException("Required property 'describe' missing at ${reader.path}")
        )
        // Example: {"title":"A","describe":"B"} yields cover and url as empty strings taken from
        // defaults; a missing title or describe has already thrown while building defaults.
        return AdvertisingModel(
            title = defaults.title,
            describe = defaults.describe,
            cover = cover ?: defaults.cover,
            url = url ?: defaults.url
        )
    }

    override fun toJson(writer: JsonWriter, value: AdvertisingModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("describe")
        stringAdapter.toJson(writer, value.describe)
        writer.name("image")
        stringAdapter.toJson(writer, value.cover)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdvertisingModel)"
}
