/*
 * Maps BookSubscriptionModel to a JSON object with "chapter_ids" as an int array,
 * "free_limit_time" as a long and "whole_subscribe" as a boolean. fromJson reads the keys in any
 * order by their index in the options table, skips unknown keys, fails on a JSON null for a known
 * key, and fills missing keys from a default-constructed model. toJson writes the three keys in
 * table order and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookSubscriptionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSubscriptionModel>() {

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("BookSubscriptionModel").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("chapter_ids", "free_limit_time", "whole_subscribe")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter<IntArray>(IntArray::class.java, emptySet<Annotation>(), "chapterIds")

    /**
     * The long and boolean adapters are both looked up by primitive class, matching the model's
     * non-null Long and Boolean fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet<Annotation>(), "freeLimitTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet<Annotation>(), "wholeSubscrpition")

    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        var chapterIds: IntArray? = null
        var freeLimitTime: Long? = null
        var wholeSubscrpition: Boolean? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A later duplicate "chapter_ids" replaces the earlier array rather than
                    // merging with it.
                    chapterIds = intArrayAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapterIds' was null at ${reader.path}")
                }
                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'freeLimitTime' was null at ${reader.path}")
                }
                2 -> {
                    wholeSubscrpition = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wholeSubscrpition' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        val result = BookSubscriptionModel()
        // Copying the default instance gives the same result as calling the constructor; for
        // example {"whole_subscribe":true} yields an empty chapterIds, freeLimitTime 0 and
        // wholeSubscrpition true.
        return result.copy(chapterIds ?: result.chapterIds, freeLimitTime ?: result.freeLimitTime, wholeSubscrpition ?: result.wholeSubscrpition)
    }

    override fun toJson(writer: JsonWriter, value: BookSubscriptionModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value.freeLimitTime)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscrpition)
        writer.endObject()
    }
}
