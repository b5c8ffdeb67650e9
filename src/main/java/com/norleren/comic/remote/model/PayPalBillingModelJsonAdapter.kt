/*
 * Converts PayPalBillingModel to and from a two-key JSON object, using one String adapter for both
 * fields. Reading walks the object once and skips unknown keys. It builds the model only after
 * both identifiers have been found. There are no defaults, so a missing key aborts with a
 * JsonDataException. Writing always emits both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayPalBillingModelJsonAdapter(moshi: Moshi) : JsonAdapter<PayPalBillingModel>() {
    /**
     * Index 0 is product_id and 1 is payment_id, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "payment_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    override fun fromJson(reader: JsonReader): PayPalBillingModel {

        var productId: String? = null
        var paymentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw JsonDataException("Non-null value 'productId' was null at ${reader.path}")
                    }
                }
                1 -> {
                    paymentId = stringAdapter.fromJson(reader)
                    if (paymentId == null) {
                        throw JsonDataException("Non-null value 'paymentId' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()

        // Each message names the Kotlin property rather than the JSON key, e.g. 'productId' for a
        // missing product_id.
        if (productId == null) {
            throw JsonDataException("Required property 'productId' missing at ${reader.path}")
        }
        if (paymentId == null) {
            throw JsonDataException("Required property 'paymentId' missing at ${reader.path}")
        }
        return PayPalBillingModel(productId, paymentId)
    }

    override fun toJson(writer: JsonWriter, value: PayPalBillingModel?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("payment_id")
        stringAdapter.toJson(writer, value.paymentId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PayPalBillingModel)"
    }
}
