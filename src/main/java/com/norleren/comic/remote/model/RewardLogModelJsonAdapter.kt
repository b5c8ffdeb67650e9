/*
 * Reads and writes RewardLogModel as a flat JSON object, mapping six snake_case keys to the
 * model's camelCase properties with one Int adapter and one String adapter from the given Moshi.
 * fromJson collects values into nullable locals and builds the model only after endObject, while
 * toJson emits every property unconditionally.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardLogModel>() {

    /**
     * These indexes are the branch numbers in fromJson's when, so the two must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "cost_time",
        "cost_coin",
        "cost_premium",
        "book_id",
        "book_name"
    )

    /**
     * Shared by all five Int properties; "id" is only the label Moshi uses in lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): RewardLogModel {
        var id: Int? = null
        var costTime: Int? = null
        var costCoin: Int? = null
        var costPremium: Int? = null
        var bookId: Int? = null
        var bookName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options and has not been consumed, so skipName and
            // skipValue drop it, nested arrays or objects included, and extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a present key raises JsonDataException with the current path
                // instead of taking the default; a repeated key keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> costTime = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costTime' was null at ${reader.path}")
                2 -> costCoin = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costCoin' was null at ${reader.path}")
                3 -> costPremium = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costPremium' was null at ${reader.path}")
                4 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                5 -> bookName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookName' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Missing properties fall back to the model's defaults
        val defaults = RewardLogModel()
        // For example, {"id":3,"book_name":"X"} gives id 3 and book name "X", with 0 for bookId
        // and the three costs, taken from the constructor defaults.
        return RewardLogModel(
            id = id ?: defaults.id,
            costTime = costTime ?: defaults.costTime,
            costCoin = costCoin ?: defaults.costCoin,
            costPremium = costPremium ?: defaults.costPremium,
            bookId = bookId ?: defaults.bookId,
            bookName = bookName ?: defaults.bookName
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardLogModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are not omitted: a model of all zeros still produces all six keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RewardLogModel").append(')')
    }
}
