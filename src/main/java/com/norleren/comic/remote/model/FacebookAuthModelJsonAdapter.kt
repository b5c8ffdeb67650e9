/*
 * Reads and writes FacebookAuthModel as a JSON object with the keys access_token and device_id.
 * Unlike the end-page adapters it has no defaults. Both keys must be present and non-null,
 * otherwise fromJson throws JsonDataException.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FacebookAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookAuthModel>() {

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "access_token", "device_id"
    )

    /**
     * Used for both properties.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authCode" )


    /**
     * There are two separate failures. A key present with a null value fails inside the loop, and
     * a missing key fails after endObject when the model is built. So {"access_token": "a"} fails
     * on deviceId.
     */
    override fun fromJson(reader: JsonReader): FacebookAuthModel {

        var authCode: String? = null
        var deviceId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'authCode' was null at ${reader.path}")
                1 -> deviceId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'deviceId' was null at ${reader.path}")
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The model has no default values, so each absent property stops the read here.
        return FacebookAuthModel(
            authCode = authCode ?: throw JsonDataException("Required property 'authCode' missing at ${reader.path}"),
            deviceId = deviceId ?: throw JsonDataException("Required property 'deviceId' missing at ${reader.path}")
        )
    }

    /**
     * Writes both keys in fixed order. A null value must be wrapped with nullSafe() first.
     */
    override fun toJson(writer: JsonWriter, value: FacebookAuthModel?) {

        value?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("access_token")
        stringAdapter.toJson(writer, value.authCode)

        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FacebookAuthModel)"
    }
}
