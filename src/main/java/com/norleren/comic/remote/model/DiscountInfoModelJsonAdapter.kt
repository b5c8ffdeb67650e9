/*
 * Converts DiscountInfoModel to and from a flat JSON object of four integers and one string.
 * fromJson accepts keys in any order and rejects explicit nulls for every field. Keys that never
 * appear take the model's zero or empty defaults through copy. toJson writes all five keys and
 * maps bought and expiry back to is_bought and is_expiry.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountInfoModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("discount", "is_bought", "is_expiry", "desc",
        "expiry_time")

    /**
     * One Int adapter serves discount, bought, expiry and expiryTime; a fractional or out-of-range
     * number such as 1.5 fails when it is read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        reader.beginObject()
        var discount: Int? = null
        var bought: Int? = null
        var expiry: Int? = null
        var desc: String? = null
        var expiryTime: Int? = null
        while (reader.hasNext()) {
            // Branch numbers follow the option table's order, so a new key must be appended to the
            // table and given the matching index here.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    discount = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'discount' was null at ${reader.path}")
                }
                1 -> {
                    bought = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'bought' was null at ${reader.path}")
                }
                2 -> {
                    expiry = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'expiry' was null at ${reader.path}")
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'desc' was null at ${reader.path}")
                }
                4 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'expiryTime' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        val default = DiscountInfoModel()
        // copy takes these arguments by position in constructor order, so reordering the model's
        // Int properties would silently swap values here. For {"discount":80} the result is
        // discount 80, bought 0, expiry 0, desc empty and expiryTime 0.
        return default.copy(
            discount ?: default.discount,
            bought ?: default.bought,
            expiry ?: default.expiry,
            desc ?: default.desc,
            expiryTime ?: default.expiryTime)
    }

    override fun toJson(writer: JsonWriter, value: DiscountInfoModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("is_bought")
        intAdapter.toJson(writer, value.bought)
        writer.name("is_expiry")
        intAdapter.toJson(writer, value.expiry)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountInfoModel)"
}
