/*
 * Moshi adapter for WechatPayModel, which reads a single payload key and hands its value to the
 * WechatPayDetailModel adapter. An explicit null is kept as null. An absent key also yields null,
 * because that is the model's default. Unknown keys are skipped. toJson always writes the payload
 * key, delegating the nested object to the detail adapter.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WechatPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableWechatPayDetailModelAdapter: JsonAdapter<WechatPayDetailModel?> =
        moshi.adapter(WechatPayDetailModel::class.java, emptySet(), "detail")

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var detail: WechatPayDetailModel? = null
        // This flag records whether payload was seen at all, so that an explicit null is not
        // replaced by the default; since the default is null, the outcome is the same either way.
        var detail_Set = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If payload appears twice, the later value overwrites the earlier one.
                    detail = nullableWechatPayDetailModelAdapter.fromJson(reader)
                    detail_Set = true
                }
            }
        }
        reader.endObject()
        val result = WechatPayModel()
        // For example, {"payload":{"appid":"x"}} yields a detail whose appid is "x" and whose six
        // other fields are "".
        return WechatPayModel(
            detail = if (detail_Set) detail else result.detail)
    }

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        // Writing goes through the same nested adapter that reading uses, so the inner field names
        // match the ones fromJson accepts.
        nullableWechatPayDetailModelAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WechatPayModel").append(')')
    }
}
