/*
 * Converts the banner model to and from a JSON object with keys url, title and image_url. fromJson
 * reads the object once, matches each key against a fixed option table, keeps the values in local
 * nullable slots, then fills any gaps from a default instance. toJson always writes all three keys
 * in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DialogRecommendBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendBannerModel>() {

    /**
     * selectName returns a matched key's index in this order, so the when branches below must use
     * the same 0, 1, 2 positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
        reader.beginObject()
        var url: String? = null
        var title: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, but an absent key is not, because a
                    // key that never appears leaves its slot null and is filled later.
                    url = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'url' was null at ${reader.path}")
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'title' was null at ${reader.path}")
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'imageUrl' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // The default instance fills missing fields, so {"title":"A"} gives url and imageUrl as
        // empty strings.
        val default = DialogRecommendBannerModel()
        return DialogRecommendBannerModel(
            url ?: default.url,
            title ?: default.title,
            imageUrl ?: default.imageUrl)
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendBannerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogRecommendBannerModel)"
}
