/*
 * Converts LotteryModel to and from a JSON object keyed "premium", "lottery_list" and "double",
 * each through its own Int, IntArray or Boolean adapter. Every key is required. Reading throws a
 * JsonDataException for an explicit null as soon as it is read, and for any absent key once the
 * object is closed. Writing emits all three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LotteryModelJsonAdapter(moshi: Moshi) : JsonAdapter<LotteryModel>() {
    private val options = JsonReader.Options.of("premium", "lottery_list", "double")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "premium")

    private val intArrayAdapter = moshi.adapter<IntArray>(IntArray::class.java, emptySet(), "list")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "double")

    override fun toString(): String = "GeneratedJsonAdapter(LotteryModel)"
    override fun fromJson(reader: JsonReader): LotteryModel {
        // Nullable locals mark keys not yet seen; a repeated key overwrites the earlier value.
        var premium: Int? = null
        var list: IntArray? = null
        var double: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    premium = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'premium' was null at ${reader.path}"
                    )

                // Index 1 matches the JSON key "lottery_list", while error messages name it by the
                // property 'list'.
                1 ->
                    list = intArrayAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'list' was null at ${reader.path}")

                2 ->
                    double = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'double' was null at ${reader.path}"
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only after endObject, so {"premium":3,"double":true} is read to
        // the end and then fails on 'list'.
        return LotteryModel(
            premium = premium ?: throw JsonDataException("Required property 'premium' missing at ${reader.path}"),
            list = list ?: throw JsonDataException("Required property 'list' missing at ${reader.path}"),
            double = double ?: throw JsonDataException("Required property 'double' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value: LotteryModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value.list)
        writer.name("double")
        booleanAdapter.toJson(writer, value.double)
        writer.endObject()
    }
}
