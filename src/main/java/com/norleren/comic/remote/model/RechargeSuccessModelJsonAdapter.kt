/*
 * Converts between JSON objects and RechargeSuccessModel for Moshi, delegating code, desc and data
 * to adapters fetched from the supplied Moshi instance. fromJson reads keys by their index in
 * options, skips unknown ones, throws on explicit nulls and fills missing keys from a
 * default-constructed model. toJson always writes all three keys in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RechargeSuccessModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RechargeSuccessModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    /**
     * The nested data object is read and written entirely by whatever adapter Moshi supplies for
     * DialogRecommendModel.
     */
    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RechargeSuccessModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RechargeSuccessModel {
        var code: Int? = null
        var desc: String? = null
        var data: DialogRecommendModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
        // The branch numbers follow the key order in options.
        when (reader.selectName(options)) {
            0 -> code =
                intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'code' was null at ${reader.path}")
            1 -> desc =
                stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'desc' was null at ${reader.path}")
            2 -> data =
                dialogRecommendModelAdapter.fromJson(reader)
                ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
        }
        reader.endObject()
        // A new default model is built on every call, so a missing data key gets a fresh
        // DialogRecommendModel() rather than a shared one. Example: {"code":200} gives code 200,
        // an empty desc and that default data.
        val defaultResult = RechargeSuccessModel()
        return RechargeSuccessModel(
                code = code
        		?: defaultResult.code,
                desc = desc
        		?: defaultResult.desc,
                data = data
        		?: defaultResult.data
        )
    }

    override fun toJson(writer: JsonWriter, value: RechargeSuccessModel?) {
        // Null input throws rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
