/*
 * Converts payment order JSON to and from PaymentOrderModel with Moshi, renaming keys on the way:
 * order_fee becomes price, order_create becomes createTime, product_id becomes skuId and
 * channel_code becomes channel. fromJson collects each known key into a nullable local, then
 * builds the result from a default instance. toJson writes every field back under its JSON key.
 * The options list, the when indices and the toJson keys must change together.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [PaymentOrderModel].
 */
class PaymentOrderModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentOrderModel>() {
    /**
     * Missing keys keep the model's defaults. A key whose value is JSON null throws
     * JsonDataException naming the property, e.g. 'status' for a null order_status.
     */
    public override fun fromJson(reader: JsonReader): PaymentOrderModel {
        var coin: Int? = null
        var premium: Int? = null
        var price: Double? = null
        var createTime: Int? = null
        var id: String? = null
        var status: Int? = null
        var statusDesc: String? = null
        var expiryTime: Int? = null
        var skuId: String? = null
        var channel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options list: 2 is order_fee, read as a Double into price, and
            // 8 is product_id, read into skuId. -1 means the key is not listed.
            when (reader.selectName(options)) {
                0 -> coin = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'coin' was null at ${reader.path}")
                1 -> premium = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'premium' was null at ${reader.path}")
                2 -> price = doubleAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'price' was null at ${reader.path}")
                3 -> createTime = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'createTime' was null at ${reader.path}")
                4 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'id' was null at ${reader.path}")
                5 -> status = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'status' was null at ${reader.path}")
                6 -> statusDesc = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'statusDesc' was null at ${reader.path}")
                7 -> expiryTime = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'expiryTime' was null at ${reader.path}")
                8 -> skuId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'skuId' was null at ${reader.path}")
                9 -> channel = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'channel' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so unlisted keys are dropped
                    // without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starts from PaymentOrderModel() and replaces each field with the value read or the same
        // default. For example, {"order_id":"A1","order_fee":9.5} gives id A1 and price 9.5, with
        // 0 or empty strings elsewhere.
        return PaymentOrderModel().copy(
            coin = coin ?: PaymentOrderModel().coin,
            premium = premium ?: PaymentOrderModel().premium,
            price = price ?: PaymentOrderModel().price,
            createTime = createTime ?: PaymentOrderModel().createTime,
            id = id ?: PaymentOrderModel().id,
            status = status ?: PaymentOrderModel().status,
            statusDesc = statusDesc ?: PaymentOrderModel().statusDesc,
            expiryTime = expiryTime ?: PaymentOrderModel().expiryTime,
            skuId = skuId ?: PaymentOrderModel().skuId,
            channel = channel ?: PaymentOrderModel().channel
        )
    }

    /**
     * Null input throws; wrap the adapter with nullSafe() to write null. Keys are written in the
     * options order, with price under order_fee and skuId under product_id.
     */
    public override fun toJson(writer: JsonWriter, value_: PaymentOrderModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.coin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("order_fee")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("order_create")
        intAdapter.toJson(writer, value_.createTime)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("order_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.skuId)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    /**
     * The capacity only presizes the builder; the text is GeneratedJsonAdapter(PaymentOrderModel).
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PaymentOrderModel").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("order_coin", "order_premium",
        "order_fee", "order_create", "order_id", "order_status", "order_status_desc", "expiry_time",
        "product_id", "channel_code")

    /**
     * One Int adapter serves coin, premium, createTime, status and expiryTime; the name given is
     * only the first property it is looked up for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "coin")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!,
        emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "id")
}
