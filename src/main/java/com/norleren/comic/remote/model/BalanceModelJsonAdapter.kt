/*
 * Converts BalanceModel to and from a JSON object with integer keys "coin" and "premium". fromJson
 * accepts the keys in any order, skips unknown keys, and builds the model only after the object
 * closes. toJson writes both keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is coin and 1 is premium.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "premium")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    override fun fromJson(reader: JsonReader): BalanceModel {
        var coin: Int? = null
        var premium: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, while an absent key fails only after
                // endObject.
                0 -> coin = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'coin' was null at ${reader.path}")
                1 -> premium = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'premium' was null at ${reader.path}")
            }
        }
        reader.endObject()
        return BalanceModel(
            coin = coin ?: throw JsonDataException("Required property 'coin' missing at ${reader.path}"),
            premium = premium ?: throw JsonDataException("Required property 'premium' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BalanceModel").append(')')
    }
}
