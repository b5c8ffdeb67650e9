/*
 * Converts between JSON objects with snake_case keys and CommentModel, in both directions.
 * fromJson walks the object once, matches each key against a fixed option list and stores its
 * value in a local nullable slot. Once the object ends, every slot still unset is filled from a
 * default-constructed CommentModel. toJson writes the same twenty keys back in a fixed order. The
 * per-type adapters fetched from Moshi at construction are shared by all fields of that type. The
 * reply list hands each element to Moshi's CommentModel adapter, so nested replies are read and
 * written recursively.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The Moshi instance is used only during construction, to look up the delegate adapters; fromJson
 * and toJson then work only through those stored adapters.
 */
class CommentModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentModel>() {
    /**
     * The position of each key in this list is the index selectName returns, so the branches 0 to
     * 19 in fromJson must follow the same order. For example, "comment_time" is index 10 and lands
     * in commentTime. Inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id", "comment_type",
            "comment_target", "comment_top", "comment_good", "parent_id", "user_id",
            "comment_title", "comment_content", "comment_timeseconds", "comment_time",
            "comment_sender", "vote_num", "user_nick", "user_avatar", "is_vip", "is_author",
            "discount_vip", "chapter", "reply")
    /**
     * One Int adapter serves every integer property; the third argument is only the name Moshi
     * reports in lookup error messages and does not tie the adapter to commentId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "commentId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "commentTitle")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isVip")
    private val nullableChapterModelAdapter: JsonAdapter<ChapterModel?> = moshi.adapter(ChapterModel::class.java,
            emptySet(), "chapter")
    /**
     * The List<CommentModel> type is built at runtime because a Kotlin class literal cannot carry
     * the element type. Elements go through whatever adapter this Moshi instance returns for
     * CommentModel.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CommentModel::class.java), emptySet(), "replay")

    /**
     * Reads one JSON object into a CommentModel. A key present with JSON null is rejected for
     * every property except chapter and reply; a key that is absent takes the default instead.
     * When a key repeats, the last occurrence wins, because each branch simply overwrites its
     * slot.
     */
    override fun fromJson(reader: JsonReader): CommentModel? {
        // Each slot starts null to mean "not seen yet", so a non-null value here can only have
        // come from the JSON.
        var commentId: Int? = null
        var type: Int? = null
        var target: Int? = null
        var top: Int? = null
        var good: Int? = null
        var parentId: Int? = null
        var userId: Int? = null
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeseconds: Int? = null
        var commentTime: String? = null
        var sender: Int? = null
        var voteNum: Int? = null
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = null
        var isAuthor: Boolean? = null
        var discountVip: Boolean? = null
        var chapter: ChapterModel? = null
        // chapter and replay may legitimately be null, so null cannot signal absence for them;
        // these flags record whether the key appeared at all.
        var chapter_set = false
        var replay: List<CommentModel>? = null
        var replay_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commentId = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'commentId' was null at ${reader.path}")
                1 -> type = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'type' was null at ${reader.path}")
                2 -> target = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'target' was null at ${reader.path}")
                3 -> top = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'top' was null at ${reader.path}")
                4 -> good = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'good' was null at ${reader.path}")
                5 -> parentId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'parentId' was null at ${reader.path}")
                6 -> userId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'userId' was null at ${reader.path}")
                7 -> commentTitle = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'commentTitle' was null at ${reader.path}")
                8 -> commentContent = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'commentContent' was null at ${reader.path}")
                9 -> commentTimeseconds = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'commentTimeSeconds' was null at ${reader.path}")
                10 -> commentTime = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'commentTime' was null at ${reader.path}")
                11 -> sender = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'sender' was null at ${reader.path}")
                12 -> voteNum = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'voteNum' was null at ${reader.path}")
                13 -> userNick = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'userNick' was null at ${reader.path}")
                14 -> userAvatar = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'userAvatar' was null at ${reader.path}")
                15 -> isVip = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'isVip' was null at ${reader.path}")
                16 -> isAuthor = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'isAuthor' was null at ${reader.path}")
                17 -> discountVip = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'discountVip' was null at ${reader.path}")
                // An explicit "chapter": null still sets chapter_set, so the result keeps null
                // rather than the default.
                18 -> {
                    chapter = nullableChapterModelAdapter.fromJson(reader)
                    chapter_set = true
                }
                // The JSON key "reply" feeds the property named replay.
                19 -> {
                    replay = nullableListOfCommentModelAdapter.fromJson(reader)
                    replay_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // an unexpected field does not stop parsing.
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader is left just past this object, which
        // matters when this adapter runs for each element inside a reply list.
        reader.endObject()
        // An instance built with all default values supplies the value of every absent property.
        val defaults = CommentModel()
        // Example: {"comment_id":7,"chapter":null} yields commentId 7 and chapter null, and every
        // other property, replay included, comes from defaults.
        val result = CommentModel(
                commentId = commentId ?: defaults.commentId,
                type = type ?: defaults.type,
                target = target ?: defaults.target,
                top = top ?: defaults.top,
                good = good ?: defaults.good,
                parentId = parentId ?: defaults.parentId,
                userId = userId ?: defaults.userId,
                commentTitle = commentTitle ?: defaults.commentTitle,
                commentContent = commentContent ?: defaults.commentContent,
                commentTimeSeconds = commentTimeseconds ?: defaults.commentTimeSeconds,
                commentTime = commentTime ?: defaults.commentTime,
                sender = sender ?: defaults.sender,
                voteNum = voteNum ?: defaults.voteNum,
                userNick = userNick ?: defaults.userNick,
                userAvatar = userAvatar ?: defaults.userAvatar,
                isVip = isVip ?: defaults.isVip,
                isAuthor = isAuthor ?: defaults.isAuthor,
                discountVip = discountVip ?: defaults.discountVip,
                chapter = if (chapter_set) chapter else defaults.chapter,
                replay = if (replay_set) replay else defaults.replay)
        return result
    }

    /**
     * Writes all twenty keys on every call, in the same order as the option list, whether or not a
     * property still holds its default. The names match those fromJson accepts, so each written
     * key maps back to the same property when read.
     */
    override fun toJson(writer: JsonWriter, value: CommentModel?) {
        // A null top-level value is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        intAdapter.toJson(writer, value.commentId)
        writer.name("comment_type")
        intAdapter.toJson(writer, value.type)
        writer.name("comment_target")
        intAdapter.toJson(writer, value.target)
        writer.name("comment_top")
        intAdapter.toJson(writer, value.top)
        writer.name("comment_good")
        intAdapter.toJson(writer, value.good)
        writer.name("parent_id")
        intAdapter.toJson(writer, value.parentId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("comment_title")
        stringAdapter.toJson(writer, value.commentTitle)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.commentContent)
        writer.name("comment_timeseconds")
        intAdapter.toJson(writer, value.commentTimeSeconds)
        writer.name("comment_time")
        stringAdapter.toJson(writer, value.commentTime)
        writer.name("comment_sender")
        intAdapter.toJson(writer, value.sender)
        writer.name("vote_num")
        intAdapter.toJson(writer, value.voteNum)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("is_vip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("is_author")
        booleanAdapter.toJson(writer, value.isAuthor)
        writer.name("discount_vip")
        booleanAdapter.toJson(writer, value.discountVip)
        writer.name("chapter")
        // chapter and replay may be null, so they go through the nullable-typed adapters; the
        // other eighteen properties are non-null and use the plain ones.
        nullableChapterModelAdapter.toJson(writer, value.chapter)
        writer.name("reply")
        nullableListOfCommentModelAdapter.toJson(writer, value.replay)
        writer.endObject()
    }

    /**
     * This label only identifies the adapter when it is printed; reading and writing do not use
     * it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentModel)"
    }
}
