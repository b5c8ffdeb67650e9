/*
 * Converts LinkBannerModel to and from a JSON object with keys "url" and "image", using one shared
 * String adapter for both. Reading collects each known key into a local, skips unknown keys, and
 * fills any key absent from the input from a default-constructed LinkBannerModel. Writing always
 * emits both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {
    private val options = JsonReader.Options.of("url", "image")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(LinkBannerModel)"
    override fun fromJson(reader: JsonReader): LinkBannerModel {
        reader.beginObject()

        var url: String? = null
        var image: String? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                1 -> image = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'image' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This instance is built only to supply defaults: a key missing from the input takes its
        // field, while an explicit JSON null has already ended in a JsonDataException above.
        val model = LinkBannerModel()

        return LinkBannerModel(
            url = url ?: model.url,
            image = image ?: model.image,
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
