/*
 * Converts PopupActModel to and from a JSON object by hand. fromJson matches each key against a
 * fixed name table and reads its value with one shared adapter per value type. Any key that never
 * appears falls back to the value in a default-built PopupActModel. toJson writes all eleven keys
 * under the same names, so its output reads back through fromJson.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PopupActModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActModel>() {
    /**
     * selectName returns a key's position in this list, and the cases 0 to 10 in fromJson depend
     * on that order. A new key must be added here and to the when block at the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "title", "desc", "image", "url", "start_time",
            "end_time", "pop_position", "icon", "cancel_rect",
            "confirm_rect")
    /**
     * One adapter per value type serves every field of that type. For example, intAdapter reads
     * both id and pop_position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "startTime")
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
            emptySet(), "cancelRectF")

    /**
     * Requires the next token to be an object start. A JSON null for a known key throws
     * JsonDataException instead of falling back to the default. An unknown key is skipped.
     */
    override fun fromJson(reader: JsonReader): PopupActModel {
        // Null here means the key has not been seen yet, which keeps an absent key apart from one
        // that was given.
        var id: Int? = null
        var title: String? = null
        var desc: String? = null
        var image: String? = null
        var url: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var popPosition: Int? = null
        var icon: String? = null
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so {"id":3,"id":5} yields id 5.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'id' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'title' was null at ${reader.path}")
                2 -> desc = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'desc' was null at ${reader.path}")
                3 -> image = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'image' was null at ${reader.path}")
                4 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'url' was null at ${reader.path}")
                5 -> startTime = longAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'startTime' was null at ${reader.path}")
                6 -> endTime = longAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'endTime' was null at ${reader.path}")
                7 -> popPosition = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'popPosition' was null at ${reader.path}")
                8 -> icon = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'icon' was null at ${reader.path}")
                // The array is taken at whatever length the JSON gives. The four-zero default
                // applies only when the key is absent.
                9 -> cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'cancelRectF' was null at ${reader.path}")
                10 -> confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'confirmRectF' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to consume the unknown name and its whole value,
                    // nested objects included, so the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and leaves the reader just after this object.
        reader.endObject()
        // A fresh default instance supplies the value for every absent key. For example,
        // {"title":"A"} returns title "A" with id 0 and both rects four zeros.
        val def = PopupActModel()
        return PopupActModel(
                id = id ?: def.id,
                title = title ?: def.title,
                desc = desc ?: def.desc,
                image = image ?: def.image,
                url = url ?: def.url,
                startTime = startTime ?: def.startTime,
                endTime = endTime ?: def.endTime,
                popPosition = popPosition ?: def.popPosition,
                icon = icon ?: def.icon,
                cancelRectF = cancelRectF ?: def.cancelRectF,
                confirmRectF = confirmRectF ?: def.confirmRectF

        )
    }

    /**
     * Writes every field, defaults included, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: PopupActModel?) {
        // Only a non-null model can be written. The message points to nullSafe() for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.endObject()
    }

    /**
     * Labels the adapter for debugging output only; it plays no part in reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PopupActModel)"
    }
}
