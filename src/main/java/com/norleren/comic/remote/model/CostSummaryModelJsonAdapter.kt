/*
 * Converts CostSummaryModel to and from a JSON object with Moshi. fromJson walks the object's
 * keys, matches each against options by position, reads the value with the per-type adapter and
 * keeps it in a nullable local. Once the object closes, it builds the model and fills every field
 * whose key never appeared from the model's defaults. toJson writes each field back under the same
 * JSON key names, so fromJson can read its output again. Between calls it keeps only the adapters
 * looked up at construction.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CostSummaryModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CostSummaryModel>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it, so moving or inserting a name shifts every later branch; keys are JSON names,
     * e.g. whole_subscribe feeds entireSubscription.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coin",
        "premium",
        "cost_num",
        "book_id",
        "book_name",
        "author_name",
        "book_cover",
        "whole_subscribe",
        "cost_time",
        "section_id"
    )

    /**
     * This one Int adapter is shared by coin, premium, cost_num, book_id and section_id; the
     * String adapter below likewise serves both book_name and author_name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "coin"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "bookName"
    )

    /**
     * Only the cover's adapter is typed nullable, so a JSON null for book_cover is accepted
     * instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(
            ImageModel::class.java,
            emptySet(),
            "bookCover"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "entireSubscription"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "costTime"
    )

    override fun fromJson(reader: JsonReader): CostSummaryModel {
        // Each local stays null until its key is read, so null after the loop means the key was
        // absent.
        var coin: Int? = null
        var premium: Int? = null
        var costNum: Int? = null
        var bookId: Int? = null
        var bookName: String? = null
        var authorName: String? = null
        var bookCover: ImageModel? = null
        var entireSubscription: Boolean? = null
        var costTime: Long? = null
        var sectionId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins: {"coin":3,"coin":7} yields
            // coin 7. An explicit JSON null for any field but book_cover throws JsonDataException
            // with the field and reader path, and a number that does not fit the field's Int or
            // Long fails the read.
            when (reader.selectName(options)) {
                0 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'coin' was null at ${reader.path}"
                        )
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'premium' was null at ${reader.path}"
                        )
                }
                2 -> {
                    costNum = intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'costNum' was null at ${reader.path}"
                        )
                }
                3 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'bookId' was null at ${reader.path}"
                        )
                }
                4 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'bookName' was null at ${reader.path}"
                        )
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'authorName' was null at ${reader.path}"
                        )
                }
                6 -> {
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                }
                7 -> {
                    entireSubscription = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'entireSubscription' was null at ${reader.path}"
                        )
                }
                8 -> {
                    costTime = longAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'costTime' was null at ${reader.path}"
                        )
                }
                9 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'section_id' was null at ${reader.path}"
                        )
                }
                -1 -> {
                    // selectName gives -1 for names not in options; both the name and its value
                    // are skipped so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // bookCover goes straight into the constructor, so an absent or null book_cover is passed
        // as null; every other field keeps the constructor default unless its key was read, e.g.
        // input holding only coin 5 gives coin 5 and defaults elsewhere.
        val defaultModel = CostSummaryModel(bookCover = bookCover)
        return defaultModel.copy(
            coin = coin ?: defaultModel.coin,
            premium = premium ?: defaultModel.premium,
            costNum = costNum ?: defaultModel.costNum,
            bookId = bookId ?: defaultModel.bookId,
            bookName = bookName ?: defaultModel.bookName,
            authorName = authorName ?: defaultModel.authorName,
            entireSubscription = entireSubscription ?: defaultModel.entireSubscription,
            costTime = costTime ?: defaultModel.costTime,
            section_id = sectionId ?: defaultModel.section_id
        )
    }

    override fun toJson(writer: JsonWriter, value: CostSummaryModel?) {
        // Writing a null model is refused; callers must wrap the adapter with nullSafe() to emit
        // JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order and under the same JSON names as options.
        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_num")
        intAdapter.toJson(writer, value.costNum)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.entireSubscription)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value.section_id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CostSummaryModel)"
}
