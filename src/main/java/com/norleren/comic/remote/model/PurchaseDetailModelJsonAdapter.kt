/*
 * Reads and writes PurchaseDetailModel as a JSON object with seven snake_case keys. fromJson
 * matches each name against the options table and decodes the value with the shared adapter for
 * its type. It keeps each value in a nullable local until the object ends, then takes the default
 * of a freshly built PurchaseDetailModel for any key that never appeared. A known key holding JSON
 * null throws JsonDataException instead of falling back to a default. toJson writes all seven keys
 * in one fixed order through the same three adapters.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseDetailModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PurchaseDetailModel>() {

    /**
     * The position of each name here is the index selectName returns, so the list must stay in
     * step with the when branches in fromJson; reordering it would route values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "order_coin",
            "order_premium", "order_modify", "product_name", "channel_name", "currency_code")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "orderFee")

    /**
     * This one Int adapter decodes and encodes order_coin, order_premium and order_modify alike.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderCoin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseDetailModel)"

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        // Null in these locals means the key was not seen, not that the JSON value was null, since
        // a JSON null throws below.
        var orderFee: Float? = null
        var orderCoin: Int? = null
        var orderPremium: Int? = null
        var orderModify: Int? = null
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
                0 -> orderFee = this.floatAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'orderFee' was null at ${reader.path}")
                1 -> orderCoin = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'orderCoin' was null at ${reader.path}")
                2 -> orderPremium = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'orderPremium' was null at ${reader.path}")
                3 -> orderModify = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'orderModify' was null at ${reader.path}")
                4 -> productName = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'productName' was null at ${reader.path}")
                5 -> channelName = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'channelName' was null at ${reader.path}")
                6 -> currencyCode = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'currencyCode' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // This no-arg instance supplies the defaults for absent keys, e.g. {"order_coin":5} yields
        // orderCoin 5 and the default for the other six.
        val result = com.norleren.comic.remote.model.PurchaseDetailModel()
        return com.norleren.comic.remote.model.PurchaseDetailModel(orderFee = orderFee ?: result.orderFee,
                orderCoin = orderCoin ?: result.orderCoin,
                orderPremium = orderPremium ?: result.orderPremium,
                orderModify = orderModify ?: result.orderModify,
                productName = productName ?: result.productName,
                channelName = channelName ?: result.channelName,
                currencyCode = currencyCode ?: result.currencyCode)
    }

    override fun toJson(writer: JsonWriter, value: com.norleren.comic.remote.model.PurchaseDetailModel?) {
        if (value == null) {
            // A null model is refused; callers needing null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_fee")
        this.floatAdapter.toJson(writer, value.orderFee)
        writer.name("order_coin")
        this.intAdapter.toJson(writer, value.orderCoin)
        writer.name("order_premium")
        this.intAdapter.toJson(writer, value.orderPremium)
        writer.name("order_modify")
        this.intAdapter.toJson(writer, value.orderModify)
        writer.name("product_name")
        this.stringAdapter.toJson(writer, value.productName)
        writer.name("channel_name")
        this.stringAdapter.toJson(writer, value.channelName)
        writer.name("currency_code")
        this.stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }
}
