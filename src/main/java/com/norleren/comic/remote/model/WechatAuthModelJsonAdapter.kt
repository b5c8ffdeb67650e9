/*
 * Moshi adapter that turns a JSON object with the keys auth_code and device_id into a
 * WechatAuthModel and writes one back out. fromJson accepts the two keys in any order and skips
 * any others. It fails with JsonDataException when either value is null or missing. toJson always
 * writes both keys, auth_code first.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WechatAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatAuthModel>() {
    /**
     * The order of these names fixes the indexes that selectName returns, so 0 is auth_code and 1
     * is device_id in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("auth_code", "device_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authCode")

    override fun fromJson(reader: JsonReader): WechatAuthModel {
        var authCode: String? = null
        var deviceId: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key needs both its name and its value skipped so that the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, and if a key appears twice the last
                // value wins.
                0 -> authCode = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'authCode' was null at ${reader.path}")
                1 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'deviceId' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // A key that never appeared is only detected after the whole object has been read, so the
        // error path points at the end of the object.
        return WechatAuthModel(
            authCode = authCode ?: throw JsonDataException("Required property 'authCode' missing at ${reader.path}"),
            deviceId = deviceId ?: throw JsonDataException("Required property 'deviceId' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: WechatAuthModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auth_code")
        stringAdapter.toJson(writer, value.authCode)
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WechatAuthModel").append(')')
    }
}
