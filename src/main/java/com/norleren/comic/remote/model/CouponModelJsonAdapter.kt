/*
 * Reads and writes CouponModel as a JSON object through Moshi, using one String adapter for eleven
 * fields and one Int adapter for status. fromJson collects each recognized key into a nullable
 * local and skips the rest. After the object ends, it constructs a new CouponModel in which each
 * absent key takes the value of a default-constructed CouponModel. toJson emits all twelve fields
 * under their JSON names in a fixed order, and no state is kept between calls.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponModel>() {

    /**
     * Each name's position is the index selectName returns and must line up with the when branches
     * below; several JSON names differ from the properties, e.g. expiry_time feeds expiredTime,
     * status_name feeds statusDesc and coupon_type_bgcolor feeds bgColor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "event_id", "status", "add_time", "expiry_time",
            "coupon_type", "coupon_name", "coupon_value",
            "status_name", "valid_day", "valid_desc", "coupon_type_bgcolor"
        )

    /**
     * stringAdapter is reused for every String field; intAdapter is used only for status.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CouponModel {
        // A local still null after the loop marks a key that was absent from the input.
        var id: String? = null
        var eventId: String? = null
        var status: Int? = null
        var addTime: String? = null
        var expiredTime: String? = null
        var couponType: String? = null
        var couponName: String? = null
        var couponValue: String? = null
        var statusDesc: String? = null
        var validDay: String? = null
        var validDesc: String? = null
        var bgColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // No property here is nullable, so any explicit JSON null throws JsonDataException
            // naming the field and path; a status that does not fit an Int fails the read, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    eventId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'eventId' was null at ${reader.path}")
                }
                2 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                }
                3 -> {
                    addTime = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'addTime' was null at ${reader.path}")
                }
                4 -> {
                    expiredTime = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'expiredTime' was null at ${reader.path}")
                }
                5 -> {
                    couponType = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'couponType' was null at ${reader.path}")
                }
                6 -> {
                    couponName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'couponName' was null at ${reader.path}")
                }
                7 -> {
                    couponValue = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'couponValue' was null at ${reader.path}")
                }
                8 -> {
                    statusDesc = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'statusDesc' was null at ${reader.path}")
                }
                9 -> {
                    validDay = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'validDay' was null at ${reader.path}")
                }
                10 -> {
                    validDesc = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'validDesc' was null at ${reader.path}")
                }
                11 -> {
                    bgColor = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bgColor' was null at ${reader.path}")
                }
                -1 -> {
                    // Unrecognized names return -1; the name and its value are both skipped so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Defaults come from CouponModel(), so for input {"id":"7","status":2} the result has id
        // "7", status 2 and every other field at its constructor default.
        val defaultModel = CouponModel()
        return CouponModel(
            id = id ?: defaultModel.id,
            eventId = eventId ?: defaultModel.eventId,
            status = status ?: defaultModel.status,
            addTime = addTime ?: defaultModel.addTime,
            expiredTime = expiredTime ?: defaultModel.expiredTime,
            couponType = couponType ?: defaultModel.couponType,
            couponName = couponName ?: defaultModel.couponName,
            couponValue = couponValue ?: defaultModel.couponValue,
            statusDesc = statusDesc ?: defaultModel.statusDesc,
            validDay = validDay ?: defaultModel.validDay,
            validDesc = validDesc ?: defaultModel.validDesc,
            bgColor = bgColor ?: defaultModel.bgColor,
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponModel?) {
        // A null CouponModel throws NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Output uses the same order and JSON names as options, so fromJson can parse what this
        // writes.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("add_time")
        stringAdapter.toJson(writer, value.addTime)
        writer.name("expiry_time")
        stringAdapter.toJson(writer, value.expiredTime)
        writer.name("coupon_type")
        stringAdapter.toJson(writer, value.couponType)
        writer.name("coupon_name")
        stringAdapter.toJson(writer, value.couponName)
        writer.name("coupon_value")
        stringAdapter.toJson(writer, value.couponValue)
        writer.name("status_name")
        stringAdapter.toJson(writer, value.statusDesc)
        writer.name("valid_day")
        stringAdapter.toJson(writer, value.validDay)
        writer.name("valid_desc")
        stringAdapter.toJson(writer, value.validDesc)
        writer.name("coupon_type_bgcolor")
        stringAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CouponModel)"
}
