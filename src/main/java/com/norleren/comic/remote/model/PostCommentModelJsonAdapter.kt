/*
 * Reads and writes PostCommentModel as a JSON object with four keys. fromJson records only the
 * keys it finds, skips unknown ones and fills the rest from a default-built instance. toJson
 * always emits all four keys under the names fromJson accepts.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostCommentModelJsonAdapter(moshi: Moshi
) : JsonAdapter<PostCommentModel>() {

    /**
     * The index of each name here is the case number fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "comment_target", "chapter_id",
            "comment_type", "comment_content")

    /**
     * Shared by bookId, chapterId and type, the three Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "content")

    /**
     * An explicit JSON null throws JsonDataException, and a later duplicate key overwrites an
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): PostCommentModel {
        var bookId: Int? = null
        var chapterId: Int? = null
        var type: Int? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                1 -> chapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                2 -> type = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                3 -> content = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'content' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val def = PostCommentModel()
        // Arguments are passed by position, so their order must match the constructor: bookId,
        // chapterId, type, content. For example, {"comment_target":12,"extra":true} gives bookId
        // 12, chapterId 0, type 0 and content "".
        return PostCommentModel(
                bookId ?: def.bookId,
                chapterId ?: def.chapterId,
                type ?: def.type,
                content ?: def.content
        )
    }

    /**
     * Emits comment_target, chapter_id, comment_type and comment_content even when they hold
     * defaults, and throws on a null model.
     */
    override fun toJson(writer: JsonWriter, value: PostCommentModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_target")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value.type)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * Names the adapter for debugging; this text has no effect on conversion.
     */
    override fun toString() = "GeneratedJsonAdapter(PostCommentModel)"
}
