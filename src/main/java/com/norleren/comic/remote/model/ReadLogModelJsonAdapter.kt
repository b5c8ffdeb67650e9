/*
 * Reads and writes ReadLogModel as a JSON object with five keys. fromJson collects decoded values
 * into nullable locals chosen by the index that selectName reports, then copies them onto a
 * default instance, so absent keys fall back to zero or empty text. toJson emits every field in
 * the same order as the options list.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReadLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogModel>() {

    /**
     * Indices 0 to 4 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", 
        "chapter_id", 
        "chapter_title", 
        "position", 
        "readtime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterTitle")
    /**
     * readtime has its own Long adapter because this model holds it as Long, so a value above
     * Int.MAX_VALUE still decodes.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "readTime")

    override fun fromJson(reader: JsonReader): ReadLogModel {
        var bookId: Int? = null
        var chapterId: Int? = null
        var chapterTitle: String? = null
        var position: Int? = null
        var readTime: Long? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> chapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                2 -> chapterTitle = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterTitle' was null at ${reader.path}")
                3 -> position = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'position' was null at ${reader.path}")
                // An explicit null for any field raises JsonDataException naming the field and the
                // reader path.
                4 -> readTime = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'readTime' was null at ${reader.path}")
            }
        }
        reader.endObject()

        // Only slots left null fall back; for example, {"chapter_id":7,"extra":1} yields chapterId
        // 7, readTime 0 and an empty chapterTitle.
        val defaultModel = ReadLogModel()
        return defaultModel.copy(
            bookId = bookId ?: defaultModel.bookId,
            chapterId = chapterId ?: defaultModel.chapterId,
            chapterTitle = chapterTitle ?: defaultModel.chapterTitle,
            position = position ?: defaultModel.position,
            readTime = readTime ?: defaultModel.readTime
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadLogModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        // readTime is written through the Long adapter, matching how fromJson reads it.
        longAdapter.toJson(writer, value.readTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReadLogModel)"
    }
}
