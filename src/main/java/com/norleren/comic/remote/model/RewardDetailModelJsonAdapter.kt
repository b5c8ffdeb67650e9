/*
 * Converts RewardDetailModel to and from a flat JSON object with six snake_case keys. Five of the
 * keys are read as Int and one as String, through adapters taken from the Moshi passed to the
 * constructor. fromJson matches each key against a fixed table and builds the model only after the
 * object closes, while toJson always writes all six keys in one fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {

    /**
     * selectName returns a position in this table, and the when branches in fromJson are numbered
     * by those positions, so a key that is added or reordered here must be renumbered there too.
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
     * One Int adapter serves all five Int properties; the "id" passed here only labels Moshi's
     * lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        var id: Int? = null
        var costTime: Int? = null
        var costCoin: Int? = null
        var costPremium: Int? = null
        var bookId: Int? = null
        var bookName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name yields -1 and is left unconsumed, so both the name and its whole
            // value, even a nested object, must be skipped before the next hasNext.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a present key is rejected rather than replaced by a default, and
                // a repeated key overwrites, so {"id":5,"id":7} gives id 7.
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
        val defaults = RewardDetailModel()
        return RewardDetailModel(
            id = id ?: defaults.id,
            costTime = costTime ?: defaults.costTime,
            costCoin = costCoin ?: defaults.costCoin,
            costPremium = costPremium ?: defaults.costPremium,
            bookId = bookId ?: defaults.bookId,
            bookName = bookName ?: defaults.bookName
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardDetailModel?) {
        // Only non-null values are handled here; a caller that writes a nullable field needs the
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RewardDetailModel").append(')')
    }
}
