/*
 * Reads and writes TopicModel as a JSON object with name, desc, link and image string keys. Every
 * key is optional, and an absent key takes the model's default. A key that is present with a JSON
 * null still throws JsonDataException. One shared string adapter serves all four fields, and
 * unknown keys are skipped.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "desc", "link", "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): TopicModel {
        var name: String? = null
        var desc: String? = null
        var link: String? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 3 follow the order passed to JsonReader.Options.of above, so reordering
            // those names without matching these branches would put values into the wrong fields.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'desc' was null at ${reader.path}")
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'link' was null at ${reader.path}")
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'image' was null at ${reader.path}")
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing properties fall back to the model's defaults
        val defaults = TopicModel()
        return TopicModel(
            name = name ?: defaults.name,
            desc = desc ?: defaults.desc,
            link = link ?: defaults.link,
            image = image ?: defaults.image
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopicModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, empty strings included, so the output always carries all four
        // keys in this order.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicModel)"
}
