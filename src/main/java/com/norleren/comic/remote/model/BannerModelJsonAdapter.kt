/*
 * Reads and writes BannerModel as a JSON object with one integer key, "book_id", and four string
 * keys. fromJson collects each value into a nullable local, ignores unknown keys and accepts any
 * key order. Once the object closes, it requires all five values to be present. toJson emits the
 * keys in declaration order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
    /**
     * Positions 0 to 4 must stay in step with the when branches below; "book_id" is the only key
     * whose name differs from its property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "type", "url", "cover", "desc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One string adapter is shared by type, url, cover and desc.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): BannerModel {
        var id: Int? = null
        var type: String? = null
        var url: String? = null
        var cover: String? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unmatched key, consume the name and then the whole value, which may
                    // be nested.
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages name the Kotlin property 'id', not the JSON key "book_id".
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                2 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                3 -> cover = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'cover' was null at ${reader.path}")
                4 -> desc = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'desc' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // The missing-key checks run in parameter order, so an object that lacks both id and url
        // reports only id.
        return BannerModel(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            type = type ?: throw JsonDataException("Required property 'type' missing at ${reader.path}"),
            url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}"),
            cover = cover ?: throw JsonDataException("Required property 'cover' missing at ${reader.path}"),
            desc = desc ?: throw JsonDataException("Required property 'desc' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerModel?) {
        // Null models are rejected, so callers that need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerModel").append(')')
    }
}
