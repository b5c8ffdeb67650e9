/*
 * Reads and writes VersionModel as a JSON object with the keys note, version, version_name, url
 * and hash. fromJson collects each known value into a nullable slot and skips unknown keys. It
 * then fills the remaining slots from a default-constructed VersionModel. toJson writes all five
 * fields back under the same keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionModelJsonAdapter(moshi: Moshi) : JsonAdapter<VersionModel>() {

    /**
     * selectName returns the index of a name in this list, so the branch numbers in fromJson
     * depend on this exact order.
     */
    private val options = JsonReader.Options.of("note", "version", "version_name", "url", "hash")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "note")
    /**
     * This Int adapter serves only the version number; the four text fields share the String
     * adapter above.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "versionCode")

    override fun fromJson(reader: JsonReader): VersionModel? {
        // Slots start null so that an absent key can be told apart; a JSON null for a known key
        // throws instead, for example {"hash": null} fails at $.hash.
        var note: String? = null
        reader.beginObject()
        var versionCode: Int? = null
        var versionName: String? = null
        var url: String? = null
        var hash: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> note = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'note' was null at ${reader.path}")
                1 -> versionCode = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'versionCode' was null at ${reader.path}")
                2 -> versionName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'versionName' was null at ${reader.path}")
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                4 -> hash = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'hash' was null at ${reader.path}")
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields take the values of a default-constructed model
        val defaults = VersionModel()
        // For {"version":7} the result has versionCode 7, and its four strings come from the
        // model's defaults.
        return VersionModel(
            note ?: defaults.note,
            versionCode ?: defaults.versionCode,
            versionName ?: defaults.versionName,
            url ?: defaults.url,
            hash ?: defaults.hash
        )
    }

    override fun toJson(writer: JsonWriter, value: VersionModel?) {
        // Null is rejected here; nullSafe is the way to emit a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note")
        stringAdapter.toJson(writer, value.note)
        writer.name("version")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VersionModel)"
    }
}
