/*
 * Converts a PurchaseWithBannerModel to and from a JSON object with the keys "data" and "banner",
 * handing each value to an adapter fetched from the given Moshi at construction. fromJson collects
 * the values it finds into locals, then copies them onto a default PurchaseWithBannerModel, so
 * absent keys keep the model's defaults. toJson always writes both keys in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWithBannerModel>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order: 0 is "data", 1 is "banner".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")

    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(newParameterizedType(List::class.java, PurchaseProductModel::class.java),
            emptySet(), "data")

    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
        var data: List<PurchaseProductModel>? = null
        var banner: LinkBannerModel? = null
        // A JSON null is a legal banner, so a null local alone cannot tell an explicit null from
        // an absent key. This flag lets an explicit null override the default while an absent key
        // keeps it.
        var banner_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The list may be absent, which leaves the default, but an explicit JSON null is
                // rejected with the reader's path.
                0 -> data = this.listOfPurchaseProductModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                1 -> {
                    banner = this.nullableLinkBannerModelAdapter.fromJson(reader)
                    banner_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key, so
                    // unrecognised fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = PurchaseWithBannerModel()
        // For example, {"banner": null} keeps the default data and sets banner to null.
        return result.copy(
            data = data ?: result.data,
            banner = if (banner_isSet) banner else result.banner
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseWithBannerModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.listOfPurchaseProductModelAdapter.toJson(writer, value.data)
        writer.name("banner")
        this.nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PurchaseWithBannerModel" + ")"
    }
}
