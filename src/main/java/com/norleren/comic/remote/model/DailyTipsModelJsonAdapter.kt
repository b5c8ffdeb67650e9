/*
 * Maps DailyTipsModel to and from a one-key JSON object, reading desc into text and writing text
 * back under desc; an absent desc falls back to the default-constructed model's text.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DailyTipsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyTipsModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("desc")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): DailyTipsModel {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // desc is the only recognized key, at index 0; a JSON null for it throws
            // JsonDataException, and any other key is skipped with its value, e.g.
            // {"desc":"hi","id":1} gives text "hi".
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'text' was null at ${reader.path}")
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val defaultModel = DailyTipsModel()
        return DailyTipsModel(
            text = text ?: defaultModel.text
        )
    }

    override fun toJson(writer: JsonWriter, value: DailyTipsModel?) {
        // A null model cannot be written unless the adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DailyTipsModel)"
}
