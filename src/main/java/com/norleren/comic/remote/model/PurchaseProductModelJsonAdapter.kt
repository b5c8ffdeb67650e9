/*
 * Converts PurchaseProductModel to and from a JSON object keyed id, name, premium, priceValue,
 * first, currency, type, badge_text and badge_color. fromJson walks the object once and uses the
 * index from selectName to choose which nullable local to fill. Each value is decoded by the
 * shared String, Int or Boolean adapter. Keys that never appear keep the defaults of a no-arg
 * PurchaseProductModel, while a present key holding JSON null throws JsonDataException. toJson
 * emits all nine keys in the same order, mapping currencyCode back to currency.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseProductModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PurchaseProductModel>() {

    /**
     * Index in this list equals the selectName result handled in fromJson, so index 5 is currency
     * and lands in currencyCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium",
            "priceValue", "first", "currency", "type", "badge_text", "badge_color")

    /**
     * Seven string properties share this adapter; priceValue uses the Int adapter and first the
     * Boolean one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priceValue")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "first")

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseProductModel)"

    override fun fromJson(reader: JsonReader): PurchaseProductModel {
        var id: String? = null
        var name: String? = null
        var premium: String? = null
        var priceValue: Int? = null
        var first: Boolean? = null
        var currencyCode: String? = null
        var type: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
                // A present but null id, as in {"id":null}, throws rather than using the
                // empty-string default.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                2 -> premium = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'premium' was null at ${reader.path}")
                3 -> priceValue = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'priceValue' was null at ${reader.path}")
                4 -> first = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'first' was null at ${reader.path}")
                5 -> currencyCode = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'currencyCode' was null at ${reader.path}")
                6 -> type = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                7 -> badgeText = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'badgeText' was null at ${reader.path}")
                8 -> badgeColor = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'badgeColor' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // The defaults come from this instance, and copy overlays only keys that were read, e.g.
        // {"id":"p1","priceValue":300,"x":1} gives id p1, priceValue 300, first false and empty
        // strings elsewhere, with x ignored.
        val result = PurchaseProductModel()
        return result.copy(id = id ?: result.id,
                name = name ?: result.name,
                premium = premium ?: result.premium,
                priceValue = priceValue ?: result.priceValue,
                first = first ?: result.first,
                currencyCode = currencyCode ?: result.currencyCode,
                type = type ?: result.type,
                badgeText = badgeText ?: result.badgeText,
                badgeColor = badgeColor ?: result.badgeColor)
    }

    override fun toJson(writer: JsonWriter, value: PurchaseProductModel?) {
        // Only non-null products are written; wrap with nullSafe() to emit null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("premium")
        this.stringAdapter.toJson(writer, value.premium)
        writer.name("priceValue")
        this.intAdapter.toJson(writer, value.priceValue)
        writer.name("first")
        this.booleanAdapter.toJson(writer, value.first)
        // Written under currency, the same key fromJson reads into currencyCode, so output parses
        // back through this adapter.
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currencyCode)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("badge_text")
        this.stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        this.stringAdapter.toJson(writer, value.badgeColor)
        writer.endObject()
    }
}
