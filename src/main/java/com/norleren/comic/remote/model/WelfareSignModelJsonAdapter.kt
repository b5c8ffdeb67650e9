/*
 * Converts WelfareSignModel to and from JSON, using adapters obtained from the given Moshi for the
 * list, String and Int fields. Reading matches each key against a fixed options table by index,
 * rejects explicit nulls and leaves absent keys to take the model's defaults. Writing always emits
 * all five keys in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WelfareSignModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignModel>() {
    /**
     * The order here sets the indices that selectName returns: list is 0 and today_premium is 4.
     * The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "background_url",
            "more_premium", "premium", "today_premium")

    private val listOfWelfareSignListModelAdapter: JsonAdapter<List<WelfareSignListModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    WelfareSignListModel::class.java), emptySet(), "welfareSignList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bgCover")

    /**
     * One Int adapter serves both morePremium and premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "morePremium")

    override fun fromJson(reader: JsonReader): WelfareSignModel {
        // Nullable locals record whether a key was seen, so that absent keys can fall back to
        // defaults after the loop.
        var welfareSignList: List<WelfareSignListModel>? = null
        var bgCover: String? = null
        var morePremium: Int? = null
        var premium: Int? = null
        var todayPremium: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is an error, unlike an absent key. For example, {"list":
                // null} throws a JsonDataException naming the path $.list.
                0 -> welfareSignList = listOfWelfareSignListModelAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'welfareSignList' was null at ${reader.path}")
                1 -> bgCover = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bgCover' was null at ${reader.path}")
                2 -> morePremium = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'morePremium' was null at ${reader.path}")
                3 -> premium = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'premium' was null at ${reader.path}")
                4 -> todayPremium = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'todayPremium' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so the name is skipped first.
                    // skipValue then discards the whole value, including nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-arg constructor supplies the defaults. For example, {"premium":5} yields an empty
        // list, "", 0, 5 and "".
        val defaults = WelfareSignModel()
        return WelfareSignModel(
                welfareSignList = welfareSignList ?: defaults.welfareSignList,
                bgCover = bgCover ?: defaults.bgCover,
                morePremium = morePremium ?: defaults.morePremium,
                premium = premium ?: defaults.premium,
                todayPremium = todayPremium ?: defaults.todayPremium
        )
    }

    /**
     * Null is refused here. Callers that need to write null must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: WelfareSignModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written as well, so the output always contains all five keys.
        writer.beginObject()
        writer.name("list")
        listOfWelfareSignListModelAdapter.toJson(writer, value.welfareSignList)
        writer.name("background_url")
        stringAdapter.toJson(writer, value.bgCover)
        writer.name("more_premium")
        intAdapter.toJson(writer, value.morePremium)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("today_premium")
        stringAdapter.toJson(writer, value.todayPremium)
        writer.endObject()
    }

    /**
     * A fixed label that identifies this adapter in logs and debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(WelfareSignModel)"
    }
}
