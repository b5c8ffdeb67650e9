/*
 * Converts BookshelfSyncModel to and from a JSON object with nullable "save" and "del" int arrays
 * and an int "hidden". fromJson records whether save and del were present, because a JSON null is
 * a legal value for them and must be told apart from an absent key. hidden may be absent but not
 * null. Absent keys take their values from a default-constructed model. toJson writes all three
 * keys and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookshelfSyncModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookshelfSyncModel>() {

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("BookshelfSyncModel").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("save", "del", "hidden")

    /**
     * One nullable adapter serves both save and del, so a JSON null comes back as null instead of
     * failing.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter<IntArray?>(IntArray::class.java, emptySet<Annotation>(), "save")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet<Annotation>(), "hidden")

    override fun fromJson(reader: JsonReader): BookshelfSyncModel {
        var save: IntArray? = null
        var del: IntArray? = null
        var hidden: Int? = null
        // Null is a valid value for these, so presence is tracked separately
        var save__set__ = false
        var del__set__ = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    save = nullableIntArrayAdapter.fromJson(reader)
                    save__set__ = true
                }
                1 -> {
                    del = nullableIntArrayAdapter.fromJson(reader)
                    del__set__ = true
                }
                2 -> {
                    hidden = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'hidden' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        val result = BookshelfSyncModel()
        // Only an absent key falls back to the default; a key sent as null stays null. For example
        // {"save":[1,2],"del":null} gives save [1,2], del null and hidden 0.
        if (!save__set__) {
            save = result.save
        }
        if (!del__set__) {
            del = result.del
        }
        return BookshelfSyncModel(save, del, hidden ?: result.hidden)
    }

    override fun toJson(writer: JsonWriter, value: BookshelfSyncModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        // When save or del is null, the writer's serializeNulls setting decides whether the key
        // appears with null or is omitted.
        nullableIntArrayAdapter.toJson(writer, value.save)
        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value.del)
        writer.name("hidden")
        intAdapter.toJson(writer, value.hidden)
        writer.endObject()
    }
}
