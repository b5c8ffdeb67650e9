/*
 * Converts MessageModel to and from a JSON object keyed "code" and "desc", using an Int adapter
 * and a String adapter. Reading skips unknown keys, rejects an explicit null, and takes each
 * missing key from a default MessageModel. Writing always emits both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {
    private val options = JsonReader.Options.of("code", "desc")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "desc")

    override fun toString(): String = "GeneratedJsonAdapter(MessageModel)"
    override fun fromJson(reader: JsonReader): MessageModel {
        reader.beginObject()

        var code: Int? = null
        var desc: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here, unlike an absent key: {"code":null} throws, while
                // {} yields code 0 and desc "".
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 -> desc = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'desc' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val model = MessageModel()

        return MessageModel(
            code = code ?: model.code,
            desc = desc ?: model.desc,
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageModel?) {
        // Null input cannot be written as JSON null here; the caller must use nullSafe() on this
        // adapter for that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
