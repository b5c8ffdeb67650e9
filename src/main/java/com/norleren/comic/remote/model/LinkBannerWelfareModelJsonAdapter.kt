/*
 * Converts LinkBannerWelfareModel to and from a JSON object keyed "url" and "image" through one
 * String adapter. Reading skips unknown keys, rejects an explicit null for either key, and fills a
 * missing key from the model's default. Writing emits both keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkBannerWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerWelfareModel>() {
    private val options = JsonReader.Options.of("url", "image")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(LinkBannerWelfareModel)"
    override fun fromJson(reader: JsonReader): LinkBannerWelfareModel {
        reader.beginObject()

        var url: String? = null
        var image: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                1 -> image = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'image' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unrecognised name and its whole value, nested objects included,
                    // must be consumed so that the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Supplies the empty-string defaults: {"url":"a"} yields url "a" and image "", and {}
        // yields both empty.
        val model = LinkBannerWelfareModel()

        return LinkBannerWelfareModel(
            url = url ?: model.url,
            image = image ?: model.image,
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkBannerWelfareModel?) {
        // A null value cannot be written; callers that need null output wrap this adapter with
        // nullSafe().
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
