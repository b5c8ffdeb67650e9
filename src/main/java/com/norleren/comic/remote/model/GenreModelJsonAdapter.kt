/*
 * Converts GenreModel to and from JSON with Moshi's streaming reader and writer. fromJson collects
 * each known key into a nullable local and skips unknown keys. It then fills any key that never
 * appeared from a default-constructed GenreModel. toJson writes all four keys in a fixed order.
 * One String adapter, obtained from the Moshi instance at construction, serves every field in both
 * directions. An explicit JSON null for any field is rejected rather than replaced by its default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenreModelJsonAdapter(moshi: Moshi) : JsonAdapter<GenreModel>() {
    /**
     * The index of each key here must match the when branches in fromJson: 0 name, 1
     * target_class_id, 2 class_type, 3 image_url.
     */
    private val options = JsonReader.Options.of("name", "target_class_id", "class_type", "image_url")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    override fun fromJson(reader: JsonReader): GenreModel {
        var name: String? = null
        var targetClassId: String? = null
        var classType: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice reassigns its local, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                1 -> targetClassId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'targetClassId' was null at ${reader.path}")
                2 -> classType = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'classType' was null at ${reader.path}")
                3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'imageUrl' was null at ${reader.path}")
                -1 -> {
                    // selectName returns -1 without consuming an unmatched key, so the name and
                    // then its value are skipped; {"name":"x","extra":1} yields name "x" and
                    // ignores extra.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Supplies the default values for properties absent from the JSON
        val defaults = GenreModel()
        // With only name present, the other three fields come out as empty strings.
        return GenreModel(
            name = name ?: defaults.name,
            targetClassId = targetClassId ?: defaults.targetClassId,
            classType = classType ?: defaults.classType,
            imageUrl = imageUrl ?: defaults.imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: GenreModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value.targetClassId)
        writer.name("class_type")
        stringAdapter.toJson(writer, value.classType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenreModel)"
}
