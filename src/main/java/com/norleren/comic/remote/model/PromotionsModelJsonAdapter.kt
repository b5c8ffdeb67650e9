/*
 * Converts PromotionsModel to and from a JSON object with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed name table and decodes its value with one of two child
 * adapters, both obtained from the Moshi instance at construction. Keys that never appear take the
 * model's constructor defaults. Writing emits all six keys in a fixed order with the same child
 * adapters, using the same key names the reader accepts.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * 从 Json 转 Model
 * @see com.squareup.moshi.JsonAdapter
 */
class PromotionsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionsModel>() {

    /**
     * The order here is the contract with fromJson: selectName returns the position of the matched
     * name, so cases 0 to 5 assume exactly this sequence, and inserting or reordering a name
     * shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_id", "event_name", "active_time", "expiry_time","items",
            "gift_image_url")

    /**
     * Create a mapping from [moshi]:
     * [Moshi.adapter]
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Built for the parameterized type List<CouponModel>, so each element is decoded by whatever
     * adapter Moshi resolves for CouponModel; its nullable type lets a JSON null list pass through
     * without an exception.
     */
    private val nullableListOfCouponModelAdapter: JsonAdapter<List<CouponModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CouponModel::class.java),
                    emptySet(), "coupons")

    override fun fromJson(reader: JsonReader): PromotionsModel {
        // Optional field values
        var id: String? = null
        var name: String? = null
        var activeTime: String? = null
        var expiredTime: String? = null
        var coupons: List<CouponModel>? = null
        var giftUrl: String? = null
        // Set only when the items key is present, so an explicit null list and a missing key are
        // told apart before the fallback, whose default is also null.
        var hasReadStatus = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                // A JSON null for any string key throws rather than falling back to ""; only an
                // absent key gets the default.
                0 -> {
                    // noinspection SafeCallOnNullableType
                    id = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    // noinspection SafeCallOnNullableType
                    name = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                2 -> {
                    // noinspection SafeCallOnNullableType
                    activeTime = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'activeTime' was null at ${reader.path}")
                }
                3 -> {
                    // noinspection SafeCallOnNullableType
                    expiredTime = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'expiredTime' was null at ${reader.path}")
                }
                4 -> {
                    coupons = nullableListOfCouponModelAdapter.fromJson(reader)
                    hasReadStatus = true
                }
                5 -> {
                    // noinspection SafeCallOnNullableType
                    giftUrl = stringAdapter.fromJson(reader)
                            ?: throw JsonDataException("Non-null value 'giftUrl' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys take the constructor defaults: for {"event_id":"7"} the result has id "7",
        // an empty name, empty times, an empty giftUrl and null coupons.
        val default = PromotionsModel()
        return PromotionsModel(id = id ?: default.id,
                name = name ?: default.name,
                activeTime = activeTime ?: default.activeTime,
                expiredTime = expiredTime ?: default.expiredTime,
                coupons = if (hasReadStatus) coupons else default.coupons,
                giftUrl = giftUrl ?: default.giftUrl
                )
    }

    override fun toJson(writer: JsonWriter, value: PromotionsModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("active_time")
        stringAdapter.toJson(writer, value.activeTime)
        writer.name("expiry_time")
        stringAdapter.toJson(writer, value.expiredTime)
        writer.name("items")
        // Whether a null coupon list actually appears in the output depends on the writer's
        // serializeNulls setting.
        nullableListOfCouponModelAdapter.toJson(writer, value.coupons)
        writer.name("gift_image_url")
        stringAdapter.toJson(writer, value.giftUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${PromotionsModel::class.java.simpleName})"
    }
}
