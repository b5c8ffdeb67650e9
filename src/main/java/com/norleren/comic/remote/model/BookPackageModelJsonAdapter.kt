/*
 * Converts BookPackageModel to and from a JSON object whose six keys are all strings. fromJson
 * walks the object once, matching each key against the options table and decoding its value
 * through a shared String adapter. Keys not in the table are skipped, a JSON null for a known key
 * fails with JsonDataException, and any key that never appears takes its value from a
 * default-constructed BookPackageModel. toJson writes the six keys in the table's order. Reading
 * needs the reader positioned at the start of an object, and writing needs a non-null value.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookPackageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookPackageModel>() {

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BookPackageModel").append(')') }

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this order: "id" is 0 through "package_name" at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cost_time", "cost_coin", "cost_premium", "package_id", "package_name")

    /**
     * One String adapter serves all six fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    override fun fromJson(reader: JsonReader): BookPackageModel {
        reader.beginObject()
        var id: String? = null
        var costTime: String? = null
        var costCoin: String? = null
        var costPremium: String? = null
        var packageId: String? = null
        var packageName: String? = null
        loop@ while (reader.hasNext()) {
            // A duplicate key is decoded again and overwrites the earlier value, so the last
            // occurrence wins.
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    costTime = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costTime' was null at ${reader.path}")
                }
                2 -> {
                    costCoin = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costCoin' was null at ${reader.path}")
                }
                3 -> {
                    costPremium = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'costPremium' was null at ${reader.path}")
                }
                4 -> {
                    packageId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'packageId' was null at ${reader.path}")
                }
                5 -> {
                    packageName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'packageName' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // This instance exists only to supply defaults for keys that never appeared; for example
        // {"id":"7","x":1} gives id "7", skips "x", and takes the other five fields from this
        // instance.
        val result = BookPackageModel()
        return BookPackageModel(id ?: result.id, costTime ?: result.costTime, costCoin ?: result.costCoin, costPremium ?: result.costPremium, packageId ?: result.packageId, packageName ?: result.packageName)
    }

    override fun toJson(writer: JsonWriter, value: BookPackageModel?) {
        // Null input is rejected rather than written as JSON null, so callers that need null
        // output must use the wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("cost_time")
        stringAdapter.toJson(writer, value.costTime)
        writer.name("cost_coin")
        stringAdapter.toJson(writer, value.costCoin)
        writer.name("cost_premium")
        stringAdapter.toJson(writer, value.costPremium)
        writer.name("package_id")
        stringAdapter.toJson(writer, value.packageId)
        writer.name("package_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.endObject()
    }
}
