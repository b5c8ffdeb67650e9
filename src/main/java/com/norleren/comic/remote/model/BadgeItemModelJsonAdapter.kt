/*
 * Converts BadgeItemModel to and from JSON with Moshi, using separate Boolean, String and Int
 * adapters from the same Moshi instance. fromJson fills one nullable local per key. It then copies
 * a default-constructed model with each parsed value or the default in its place, so no property
 * is required. toJson always writes all four keys, mapping unreadNum back to unread_num.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeItemModel>() {

    /**
     * Indices 0 to 3 here match the when branches in fromJson, so reordering this list requires
     * renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "show",
        "message",
        "multiparty",
        "unread_num"
    )

    /**
     * Used for both show and multiparty.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "show")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadNum")

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        reader.beginObject()

        var show: Boolean? = null
        var message: String? = null
        var multiparty: Boolean? = null
        var unreadNum: Int? = null

        while (reader.hasNext()) {
            // -1 means an unlisted key, skipped along with its value; a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> show = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'show' was null at ${reader.path}")
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                2 -> multiparty = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'multiparty' was null at ${reader.path}")
                // An explicit null for any of the four keys throws, even though each property has
                // a default; only an absent key falls back.
                3 -> unreadNum = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'unreadNum' was null at ${reader.path}")
            }
        }

        reader.endObject()

        // Instance built with the constructor defaults, used for absent properties
        val defaults = BadgeItemModel()
        // Example: {"show":true,"unread_num":3} yields show true, message "", multiparty false,
        // unreadNum 3.
        return defaults.copy(
            show = show ?: defaults.show,
            message = message ?: defaults.message,
            multiparty = multiparty ?: defaults.multiparty,
            unreadNum = unreadNum ?: defaults.unreadNum
        )
    }

    override fun toJson(writer: JsonWriter, value: BadgeItemModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("multiparty")
        booleanAdapter.toJson(writer, value.multiparty)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BadgeItemModel)"
}
