/*
 * Reads and writes BillingInfoModel as a JSON object whose three string properties are all
 * required and non-null. fromJson keeps a value and a presence flag per key while scanning names
 * and skips unknown keys. Only after endObject does it check that every key appeared, and then it
 * calls the constructor. toJson writes the keys in the fixed order package_name, product_id,
 * purchase_token.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BillingInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BillingInfoModel>() {
    private val options : JsonReader.Options = JsonReader.Options.of("package_name", "product_id", "purchase_token")

    /**
     * One String adapter serves all three properties, since they share the same type and carry no
     * qualifier annotations.
     */
    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "packageName")

    override fun fromJson(reader: JsonReader): BillingInfoModel {
        reader.beginObject()
        var stringOfPackageName: String? = null
        var isSetPackageName = false
        var stringOfProductId: String? = null
        var isSetProductId = false
        var stringOfPurchaseToken: String? = null
        var isSetPurchaseToken = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stringOfPackageName = this.stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here, before the missing-key
                    // checks, with a "was null" message naming the property.
                    if (stringOfPackageName == null) {
                        throw JsonDataException("Non-null value 'packageName' was null at ${reader.path}")
                    }
                    isSetPackageName = true
                }
                1 -> {
                    stringOfProductId = this.stringAdapter.fromJson(reader)
                    if (stringOfProductId == null) {
                        throw JsonDataException("Non-null value 'productId' was null at ${reader.path}")
                    }
                    isSetProductId = true
                }
                2 -> {
                    stringOfPurchaseToken = this.stringAdapter.fromJson(reader)
                    if (stringOfPurchaseToken == null) {
                        throw JsonDataException("Non-null value 'purchaseToken' was null at ${reader.path}")
                    }
                    isSetPurchaseToken = true
                }
            }
        }
        reader.endObject()

        // Checks run in declaration order, so the first missing property is the one reported.
        // Example: {"package_name":"a","product_id":"b"} passes the first two checks and throws
        // for purchaseToken. The path is read after endObject.
        if (!isSetPackageName) throw JsonDataException("Required property 'packageName' missing at ${reader.path}")
        if (!isSetProductId) throw JsonDataException("Required property 'productId' missing at ${reader.path}")
        if (!isSetPurchaseToken) throw JsonDataException("Required property 'purchaseToken' missing at ${reader.path}")

        // Each !! holds because reaching this line means every flag was set, and a flag is set
        // only after its value passed the null check.
        return BillingInfoModel(stringOfPackageName!!, stringOfProductId!!, stringOfPurchaseToken!!)
    }


    override fun toJson(writer: JsonWriter, billingInfoModel: BillingInfoModel?) {
        // A null model is rejected rather than written as JSON null; callers that want null
        // written must use nullSafe() on this adapter.
        if (billingInfoModel == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("package_name")
        stringAdapter.toJson(writer, billingInfoModel.packageName)
        writer.name("product_id")
        stringAdapter.toJson(writer, billingInfoModel.productId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, billingInfoModel.purchaseToken)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("BillingInfoModel").append(')')
        return sb.toString()
    }
}
