/*
 * Maps VoteModel to and from a JSON object with the keys book_id, vote_num and vote_type, using
 * one shared Int adapter for all three fields. Unknown keys are skipped and missing ones take the
 * model's defaults. A JSON null for a known key throws JsonDataException.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VoteModelJsonAdapter(moshi: Moshi) : JsonAdapter<VoteModel>() {

    /**
     * Branch indexes in fromJson follow this order: 0 is book_id, 1 is vote_num and 2 is
     * vote_type.
     */
    private val options = JsonReader.Options.of("book_id", "vote_num", "vote_type")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "bookId")

    override fun fromJson(reader: JsonReader): VoteModel? {
        var bookId: Int? = null
        reader.beginObject()
        var quantity: Int? = null
        var type: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> quantity = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'quantity' was null at ${reader.path}")
                2 -> type = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    // selectName leaves an unmatched name in place, so skipName and then skipValue
                    // drop the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields take the values of a default-constructed model
        val defaults = VoteModel()
        // For {"vote_num":3} the result is bookId 0, quantity 3 and type 0.
        return VoteModel(
            bookId ?: defaults.bookId,
            quantity ?: defaults.quantity,
            type ?: defaults.type
        )

    }

    override fun toJson(writer: JsonWriter, value: VoteModel?) {
        // Null cannot be written directly; wrap the adapter with nullSafe for that.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.quantity)
        writer.name("vote_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VoteModel)"
    }
}
