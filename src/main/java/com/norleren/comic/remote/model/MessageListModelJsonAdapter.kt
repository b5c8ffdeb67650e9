/*
 * Converts MessageListModel to and from a JSON object with keys "id", "title", "content",
 * "status_code" and "add_time". One Int adapter serves both id and add_time, and one String
 * adapter serves the three text keys. Reading matches keys by index, skips unknown ones, throws on
 * an explicit null, and fills missing keys from the model's defaults. Writing always emits all
 * five keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageListModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListModel>() {
    private val options = JsonReader.Options.of("id", "title", "content", "status_code", "add_time")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(MessageListModel)"
    override fun fromJson(reader: JsonReader): MessageListModel {
        reader.beginObject()

        var id: Int? = null
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime: Int? = null

        while (reader.hasNext()) {
            // Indexes 0 to 4 follow the order of names in options, so adding a key means updating
            // both the options list and this when.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> content = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'content' was null at ${reader.path}")
                3 -> statusCode = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'statusCode' was null at ${reader.path}")
                4 -> addTime = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'addTime' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays or objects included, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A default instance supplies the absent fields: {"id":7,"title":"hi"} gives content "",
        // statusCode "" and addTime 0.
        val model = MessageListModel()

        return MessageListModel(
            id = id ?: model.id,
            title = title ?: model.title,
            content = content ?: model.content,
            statusCode = statusCode ?: model.statusCode,
            addTime = addTime ?: model.addTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        // The property statusCode is written under the key "status_code", matching the name read
        // through options.
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("add_time")
        intAdapter.toJson(writer, value.addTime)
        writer.endObject()
    }
}
