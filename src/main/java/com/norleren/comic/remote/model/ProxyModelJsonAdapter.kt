/*
 * Converts ProxyModel to and from a JSON object with two string keys, action and params, both
 * decoded and encoded by one shared String adapter. Reading keeps values in nullable locals and
 * falls back to ProxyModel defaults for keys not present; writing always emits both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * 从 Json 转 Model
 * @see com.squareup.moshi.JsonAdapter
 */
class ProxyModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyModel>() {

    /**
     * Index 0 is action and 1 is params; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "params")

    /**
     * Create a mapping from [moshi]:
     * [Moshi.adapter]
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): ProxyModel {
        // Optional field values
        var action: String? = null
        var params: String? = null

        reader.beginObject()
        // A key seen twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws JsonDataException instead of defaulting, so
                // {"action":null} fails while {} yields two empty strings.
                0 -> {
                    // noinspection SafeCallOnNullableType
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")
                }
                1 -> {
                    // noinspection SafeCallOnNullableType
                    params = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'params' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val default = ProxyModel()
        return ProxyModel(
            action = action ?: default.action,
            params = params ?: default.params,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProxyModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("params")
        stringAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${ProxyModel::class.java.simpleName})"
    }
}
