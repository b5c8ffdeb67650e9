/*
 * Reads and writes GoogleAuthModel with Moshi's streaming API, mapping id_token to authCode and
 * device_id to deviceId. fromJson gathers both values into nullable locals and skips unknown keys.
 * It then requires each value to have appeared, since the model gives neither a default. toJson
 * writes both keys in a fixed order using a single shared String adapter.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoogleAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAuthModel>() {
    private val options = JsonReader.Options.of("id_token", "device_id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "authCode")
    override fun fromJson(reader: JsonReader): GoogleAuthModel {
        var authCode: String? = null
        var deviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here, and the message names the Kotlin property
                // rather than the JSON key.
                0 -> authCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'authCode' was null at ${reader.path}")
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'deviceId' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing keys are checked in order, so {} reports authCode first, while
        // {"id_token":"a"} fails on deviceId.
        return GoogleAuthModel(
            authCode = authCode ?: throw JsonDataException("Required property 'authCode' missing at ${reader.path}"),
            deviceId = deviceId ?: throw JsonDataException("Required property 'deviceId' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GoogleAuthModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        stringAdapter.toJson(writer, value.authCode)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GoogleAuthModel)"
}
