/*
 * Maps EndPageChapterContentModel to and from a JSON object with the keys chapter_id,
 * chapter_title and content. fromJson collects each recognised key into a nullable local and skips
 * unknown keys. It then builds a new model in which absent keys take the values of a
 * default-constructed instance. toJson writes all three keys back in the same order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EndPageChapterContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageChapterContentModel>() {

    /**
     * Positions 0 to 2 here are the branch numbers in fromJson, so this order must not change on
     * its own.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id", "chapter_title", "content"
    )

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id" )
    /**
     * Serves both title and content.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title" )

    /**
     * Keys may come in any order, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): EndPageChapterContentModel {

        var id: Int? = null
        var title: String? = null
        var content: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected with the reader's path instead of being replaced by the
                // default.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> content = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'content' was null at ${reader.path}")
                -1 -> {
                    // The unmatched name must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"chapter_id": 7, "extra": 1} the result has id 7, the extra key is skipped, and
        // title and content come from this instance.
        val defaultModel = EndPageChapterContentModel()
        return EndPageChapterContentModel(
            id = id ?: defaultModel.id,
            title = title ?: defaultModel.title,
            content = content ?: defaultModel.content
        )
    }


    /**
     * Always emits all three keys. A null value must be wrapped with nullSafe() first.
     */
    override fun toJson(writer: JsonWriter, value: EndPageChapterContentModel?) {

        value?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)

        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EndPageChapterContentModel)"
    }
}
