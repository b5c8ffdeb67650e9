/*
 * Reads and writes LineAuthModel with Moshi's streaming API, mapping access_token to accessToken
 * and device_id to deviceId. fromJson gathers both values into nullable locals and skips unknown
 * keys. It then demands that each value appeared, because the model supplies no defaults. toJson
 * writes both keys in a fixed order through one String adapter shared by the two fields.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LineAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<LineAuthModel>() {
    private val options = JsonReader.Options.of("access_token", "device_id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accessToken")
    override fun fromJson(reader: JsonReader): LineAuthModel {
        var accessToken: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, and the message names the Kotlin property rather
                // than the JSON key.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'accessToken' was null at ${reader.path}")
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'deviceId' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing keys are checked in order, so {} reports accessToken first, while
        // {"access_token":"t"} fails on deviceId.
        return LineAuthModel(
            accessToken = accessToken ?: throw JsonDataException("Required property 'accessToken' missing at ${reader.path}"),
            deviceId = deviceId ?: throw JsonDataException("Required property 'deviceId' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: LineAuthModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LineAuthModel)"
}
