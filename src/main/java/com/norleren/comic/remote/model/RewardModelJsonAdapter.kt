/*
 * Reads and writes RewardModel as a JSON object with the keys book_id and coin, both parsed by one
 * Int adapter from the given Moshi. Unlike the defaulted models, both keys are required, so
 * fromJson fails if either one is absent or null.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "coin")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    override fun fromJson(reader: JsonReader): RewardModel {
        var bookId: Int? = null
        var coin: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> coin = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'coin' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so {"book_id":9} is read in full and then
        // fails with a required-property error for coin.
        return RewardModel(
            bookId = bookId ?: throw JsonDataException("Required property 'bookId' missing at ${reader.path}"),
            coin = coin ?: throw JsonDataException("Required property 'coin' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.endObject()
    }

    /**
     * The capacity given to buildString is only a starting size; the text is built in full
     * regardless.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RewardModel").append(')')
    }
}
