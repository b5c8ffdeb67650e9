/*
 * Converts page JSON objects to and from PageModel, reading keys by their position in a fixed
 * option list. Reading makes one pass that stores each field in a nullable local. It then checks
 * that url, height and width were seen before building the model. index and size may be absent,
 * and then take the model's defaults. Writing emits all five keys in the same order as the
 * options.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageModelJsonAdapter(moshi: Moshi) : JsonAdapter<PageModel>() {
    /**
     * Positions here drive the when branches in fromJson: 0 url, 1 order_code (stored as index), 2
     * height, 3 width, 4 size, so reordering one without the other puts values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "order_code", "height", "width", "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    /**
     * One primitive int adapter is shared by all four numeric keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "index")

    override fun fromJson(reader: JsonReader): PageModel {
        var url: String? = null
        var height: Int? = null
        var width: Int? = null
        var index: Int? = null
        var size: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                    }
                }
                // The JSON key is order_code, but its value is kept as index.
                1 -> {
                    index = intAdapter.fromJson(reader)
                    if (index == null) {
                        throw JsonDataException("Non-null value 'index' was null at ${reader.path}")
                    }
                }
                2 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw JsonDataException("Non-null value 'height' was null at ${reader.path}")
                    }
                }
                3 -> {
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw JsonDataException("Non-null value 'width' was null at ${reader.path}")
                    }
                }
                4 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) {
                        throw JsonDataException("Non-null value 'size' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()

        // Only url, height and width are required, and a key never seen leaves its local null and
        // fails here.
        if (url == null) {
            throw JsonDataException("Required property 'url' missing at ${reader.path}")
        }
        if (height == null) {
            throw JsonDataException("Required property 'height' missing at ${reader.path}")
        }
        if (width == null) {
            throw JsonDataException("Required property 'width' missing at ${reader.path}")
        }

        // Built with defaults first so missing optional values fall back to the model's defaults.
        var result = PageModel(url = url, height = height, width = width)
        // For {"url":"a","height":10,"width":5}, the result has url a, height 10 and width 5, with
        // index and size taken from the default-built model.
        return PageModel(url, index ?: result.index, height, width, size ?: result.size)
    }

    /**
     * A null value is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: PageModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("order_code")
        intAdapter.toJson(writer, value.index)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("size")
        intAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PageModel)"
    }
}
