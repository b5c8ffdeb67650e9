/*
 * Moshi adapter that reads and writes WechatPayDetailModel as a flat JSON object of seven string
 * fields. fromJson matches keys by index against options, skips unknown keys and rejects explicit
 * nulls. Any key that is absent falls back to the model's default. toJson always emits all seven
 * keys in a fixed order, so an absent field is written back as an empty string.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WechatPayDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayDetailModel>() {
    /**
     * The position of each name is the index that selectName returns, so 0 is appid and 6 is sign;
     * reordering this list without changing the when branches would put values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "partnerid", "prepayid",
       "package", "noncestr", "timestamp", "sign")

    /**
     * One String adapter is shared by all seven fields because every one of them is a string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appid")

    override fun fromJson(reader: JsonReader): WechatPayDetailModel {
        var appid: String? = null
        var mchId: String? = null
        var prepayId: String? = null
        var packageValue: String? = null
        var nonceStr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name that
            // is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Sending "appid": null fails, but leaving appid out does not; only an absent key
                // gets the empty default.
                0 -> appid = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'appid' was null at ${reader.path}")
                1 -> mchId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'mchId' was null at ${reader.path}")
                2 -> prepayId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'prepayId' was null at ${reader.path}")
                3 -> packageValue = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'packageValue' was null at ${reader.path}")
                4 -> nonceStr = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'nonceStr' was null at ${reader.path}")
                5 -> timestamp = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'timestamp' was null at ${reader.path}")
                6 -> sign = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'sign' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Missing properties fall back to the model's defaults
        val result = WechatPayDetailModel()
        return WechatPayDetailModel(
            appid = appid ?: result.appid,
            mchId = mchId ?: result.mchId,
            prepayId = prepayId ?: result.prepayId,
            packageValue = packageValue ?: result.packageValue,
            nonceStr = nonceStr ?: result.nonceStr,
            timestamp = timestamp ?: result.timestamp,
            sign = sign ?: result.sign
        )
    }

    /**
     * Writing is not symmetric with reading: a model built from partial JSON serialises with every
     * key present.
     */
    override fun toJson(writer: JsonWriter, value: WechatPayDetailModel?) {
        if (value == null) {
            // A null model cannot be written directly; a null-tolerant adapter must be used for
            // that.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.mchId)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayId)
        writer.name("package")
        stringAdapter.toJson(writer, value.packageValue)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.nonceStr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    /**
     * The capacity passed to buildString is only an initial size hint and has no effect on the
     * resulting text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WechatPayDetailModel").append(')')
    }
}
