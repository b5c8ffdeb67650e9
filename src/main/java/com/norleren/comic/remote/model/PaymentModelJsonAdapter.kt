/*
 * Converts payment JSON objects to and from PaymentModel with Moshi, mapping snake_case keys such
 * as order_fee onto the model's camelCase properties. fromJson matches each key against the
 * options table and reads its value with one of three shared adapters. It then fills any missing
 * field from a PaymentModel built with no arguments, while toJson writes all seven fields back
 * under the same keys. The options order, the when indices and the toJson keys must change
 * together.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [PaymentModel].
 */
class PaymentModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentModel>() {
    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. A key whose value is
     * JSON null throws JsonDataException instead of falling back to the default.
     */
    public override fun fromJson(reader: JsonReader): PaymentModel {
        var orderFee: Float? = null
        var orderCoin: Int? = null
        var orderPremium: Int? = null
        var orderModify: Int? = null
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 is order_fee and 6 is
            // currency_code, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> orderFee = floatAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'orderFee' was null at ${reader.path}")
                1 -> orderCoin = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'orderCoin' was null at ${reader.path}")
                2 -> orderPremium = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'orderPremium' was null at ${reader.path}")
                3 -> orderModify = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'orderModify' was null at ${reader.path}")
                4 -> productName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'productName' was null at ${reader.path}")
                5 -> channelName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'channelName' was null at ${reader.path}")
                6 -> currencyCode = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'currencyCode' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next pass of the loop would find a
                    // value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys take the default: for input holding only {"order_coin": 5}, orderCoin is 5
        // and the other six come from PaymentModel(), which is built anew for each missing field.
        return PaymentModel(
            orderFee = orderFee ?: PaymentModel().orderFee,
            orderCoin = orderCoin ?: PaymentModel().orderCoin,
            orderPremium = orderPremium ?: PaymentModel().orderPremium,
            orderModify = orderModify ?: PaymentModel().orderModify,
            productName = productName ?: PaymentModel().productName,
            channelName = channelName ?: PaymentModel().channelName,
            currencyCode = currencyCode ?: PaymentModel().currencyCode
        )
    }

    /**
     * Null input throws, so callers that need null written must wrap this adapter with nullSafe().
     * Every field is written even when it holds its default.
     */
    public override fun toJson(writer: JsonWriter, value_: PaymentModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_fee")
        floatAdapter.toJson(writer, value_.orderFee)
        writer.name("order_coin")
        intAdapter.toJson(writer, value_.orderCoin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value_.orderPremium)
        writer.name("order_modify")
        intAdapter.toJson(writer, value_.orderModify)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }

    /**
     * The number only presizes the builder; the text is GeneratedJsonAdapter(PaymentModel).
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaymentModel").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "order_coin", "order_premium",
        "order_modify", "product_name", "channel_name", "currency_code")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
        emptySet(), "orderFee")

    /**
     * One Int adapter serves orderCoin, orderPremium and orderModify; the name given is only the
     * first property it is looked up for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "orderCoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "productName")
}
