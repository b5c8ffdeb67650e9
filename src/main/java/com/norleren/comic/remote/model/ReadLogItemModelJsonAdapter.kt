/*
 * Converts ReadLogItemModel to and from a JSON object. fromJson walks the object's keys once,
 * matches each against a fixed options table and decodes into local nullable slots, then lays
 * those slots over a default instance so absent keys keep their defaults. toJson writes all nine
 * keys in a fixed order. The three delegate adapters come from the Moshi instance passed in and
 * serve both directions.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReadLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogItemModel>() {

    /**
     * The order here is a contract with fromJson: selectName returns the position of the matched
     * name, so index 0 is book_id and 8 is section_id; reordering this list without renumbering
     * the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", 
        "book_name", 
        "chapter_id", 
        "chapter_title", 
        "chapter_code", 
        "position", 
        "readtime", 
        "book_cover", 
        "section_id"
    )

    /**
     * One Int adapter serves all six integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        var bookId: Int? = null
        var bookName: String? = null
        var chapterId: Int? = null
        var chapterTitle: String? = null
        var chapterCode: Int? = null
        var position: Int? = null
        var readTime: Int? = null
        var bookCover: ImageModel? = null
        // Records whether book_cover appeared at all, because a null bookCover cannot tell a
        // missing key from one decoded as null.
        var bookCover_: Boolean = false
        var sectionId: Int? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A key that is present with JSON null fails here, whereas a missing key just
                // keeps the default applied below.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> bookName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookName' was null at ${reader.path}")
                2 -> chapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                3 -> chapterTitle = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterTitle' was null at ${reader.path}")
                4 -> chapterCode = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterCode' was null at ${reader.path}")
                5 -> position = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'position' was null at ${reader.path}")
                6 -> readTime = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'readTime' was null at ${reader.path}")
                // There is no null check here: a book_cover that is present but decodes to null is
                // kept as null.
                7 -> { bookCover = nullableImageModelAdapter.fromJson(reader); bookCover_ = true }
                8 -> sectionId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'sectionId' was null at ${reader.path}")
            }
        }
        reader.endObject()

        // Any slot still null after the loop means its key was absent; for example, {"book_id":5}
        // gives bookId 5, bookName "" and sectionId 3.
        val defaultModel = ReadLogItemModel()
        return defaultModel.copy(
            bookId = bookId ?: defaultModel.bookId,
            bookName = bookName ?: defaultModel.bookName,
            chapterId = chapterId ?: defaultModel.chapterId,
            chapterTitle = chapterTitle ?: defaultModel.chapterTitle,
            chapterCode = chapterCode ?: defaultModel.chapterCode,
            position = position ?: defaultModel.position,
            readTime = readTime ?: defaultModel.readTime,
            bookCover = if (bookCover_) bookCover else defaultModel.bookCover,
            sectionId = sectionId ?: defaultModel.sectionId
        )
    }

    /**
     * A null model is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, defaults included, so the output always names all nine fields.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        intAdapter.toJson(writer, value.readTime)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadLogItemModel)"
    }
}
