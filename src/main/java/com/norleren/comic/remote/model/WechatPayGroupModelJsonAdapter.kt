/*
 * Moshi adapter for WechatPayGroupModel, whose only key payload holds a nested object decoded by
 * the WechatPayModel adapter. This gives the two-level shape {"payload":{"payload":{...detail
 * fields...}}}. Unknown keys are skipped, and an explicit null is accepted.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WechatPayGroupModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayGroupModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val nullableWechatPayModelAdapter: JsonAdapter<WechatPayModel?> = moshi.adapter(WechatPayModel::class.java, emptySet(),
        "detail")

    override fun fromJson(reader: JsonReader): WechatPayGroupModel {
        var detail: WechatPayModel? = null
        // This flag separates "payload present but null" from "payload absent". Because the
        // default is also null, both cases currently produce a null detail.
        var detail_Set = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter consumes the whole inner object, including its own
                    // payload key.
                    detail = nullableWechatPayModelAdapter.fromJson(reader)
                    detail_Set = true
                }
            }
        }
        reader.endObject()
        // A default instance supplies the value used when the key never appeared.
        val result = WechatPayGroupModel()
        return WechatPayGroupModel(
            detail = if (detail_Set) detail else result.detail
        )
    }

    override fun toJson(writer: JsonWriter, value: WechatPayGroupModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        // The payload key is always written, even when detail is null.
        nullableWechatPayModelAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String  = buildString(41) {
        append("GeneratedJsonAdapter(").append("WechatPayGroupModel").append(')')
    }
}
