/*
 * Moshi adapter for WelfareSignListModel, which reads five keys: three integers and two strings.
 * fromJson skips unknown keys and rejects explicit nulls. Any key that is absent takes the model's
 * default. toJson always writes all five keys in the order listed in options.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WelfareSignListModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignListModel>() {
    /**
     * The index of each name here must match the branch numbers in fromJson: 0 is signed_day and 4
     * is final_premium.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signed_day", "premium",
        "status", "icon_url", "final_premium")

    /**
     * javaPrimitiveType asks Moshi for the adapter of the primitive int type rather than the boxed
     * Integer class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "signedDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    override fun fromJson(reader: JsonReader): WelfareSignListModel {
        // The values are held as nullable locals so that "not seen" can be told apart from any
        // real number, including 0.
        var signedDay: Int? = null
        var premium: Int? = null
        var status: String? = null
        var iconUrl: String? = null
        var finalPremium: Int? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> signedDay = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'signedDay' was null at ${reader.path}")
                1 -> premium = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'premium' was null at ${reader.path}")
                2 -> status = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                3 -> iconUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'iconUrl' was null at ${reader.path}")
                // The local is named finalPremium while the model property is finalpremium, and
                // the error message uses the property's spelling.
                4 -> finalPremium = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'finalpremium' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Missing properties fall back to the model's defaults
        val result = WelfareSignListModel()
        return WelfareSignListModel(
            signedDay = signedDay ?: result.signedDay,
            premium = premium ?: result.premium,
            status = status ?: result.status,
            iconUrl = iconUrl ?: result.iconUrl,
            finalpremium = finalPremium ?: result.finalpremium
        )
    }

    /**
     * A round trip of partial JSON adds the missing keys, so signed_day comes back as 1 where it
     * was absent.
     */
    override fun toJson(writer: JsonWriter, value: WelfareSignListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_day")
        intAdapter.toJson(writer, value.signedDay)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("final_premium")
        intAdapter.toJson(writer, value.finalpremium)
        writer.endObject()
    }

    /**
     * The number passed to buildString only sets the initial capacity; the text is the same
     * whatever length it has.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WelfareSignListModel").append(')')
    }
}
