/*
 * Reads and writes CostDetailModel as a JSON object through Moshi, dispatching on each key's
 * position in a fixed name table. fromJson fills nullable locals while scanning, then substitutes
 * zero or an empty string for any key that never appeared, whereas an explicit JSON null aborts
 * with JsonDataException. toJson always emits all nine keys in the same order as the table. Both
 * directions delegate scalar values to the int and string adapters obtained from the Moshi
 * instance at construction.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "LocalVariableName", "RedundantVisibilityModifier",
    "RedundantLambdaArrow", "LocalVariableName", "LocalVariableName",
    "RemoveExplicitTypeArguments", "PropertyName", "unused")
class CostDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostDetailModel>() {
    /**
     * Order matters: selectName returns the index of a matched name in this table, and the
     * branches in fromJson rely on these exact positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "book_id", "chapter_id",
            "coin", "premium", "cost_time", "chapter_title", "reduction_coin", "is_batch")
    /**
     * Shared by all eight integer fields; the empty set means no qualifier annotations are
     * requested.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "chapterTitle")

    override fun fromJson(reader: JsonReader): CostDetailModel {
        // Null here means the key has not been seen yet, which lets the final constructor call
        // tell missing keys apart from present ones.
        var id: Int? = null
        var bookId: Int? = null
        var chapterId: Int? = null
        var coin: Int? = null
        var premium: Int? = null
        var costTime: Int? = null
        var chapterTitle: String? = null
        var discountCoin: Int? = null
        var batch: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key simply overwrites the earlier value, so the last occurrence wins.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> bookId = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                2 -> chapterId = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                3 -> coin = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'coin' was null at ${reader.path}")
                4 -> premium = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'premium' was null at ${reader.path}")
                5 -> costTime = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'costTime' was null at ${reader.path}")
                6 -> chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chapterTitle' was null at ${reader.path}")
                7 -> discountCoin = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'discountCoin' was null at ${reader.path}")
                8 -> batch = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'batch' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue
                    // consumes its value, including nested objects or arrays, so the loop stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"id":5,"coin":7} gives id 5, coin 7 and every other field 0 or "", while
        // {"coin":null} would already have thrown above.
        return CostDetailModel(
                id = id ?: 0,
                bookId = bookId ?: 0,
                chapterId = chapterId ?: 0,
                coin = coin ?: 0,
                premium = premium ?: 0,
                costTime = costTime ?: 0,
                chapterTitle = chapterTitle ?: "",
                discountCoin = discountCoin ?: 0,
                batch = batch ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: CostDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Property names are translated back, so discountCoin is written as reduction_coin and
        // batch as is_batch, matching what fromJson reads.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.costTime)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.discountCoin)
        writer.name("is_batch")
        intAdapter.toJson(writer, value.batch)
        writer.endObject()
    }

    /**
     * The 39 is only an initial buffer capacity for building the adapter's display name.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CostDetailModel").append(')') }
}
