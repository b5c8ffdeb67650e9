/*
 * Converts DownloadCheckModel to and from JSON with keys chapters_number, payment_price and size.
 * The model has no defaults, so fromJson needs every key. An explicit null fails inside the loop.
 * A key that never appears fails when the constructor arguments are checked after the object ends.
 * toJson writes all three keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DownloadCheckModelJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadCheckModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("chapters_number", "payment_price", "size")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "payCount")

    /**
     * size is read as a Long, so values beyond the Int range are kept; payCount and paySum share
     * the Int adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "size")

    override fun fromJson(reader: JsonReader): DownloadCheckModel {
        reader.beginObject()
        var payCount: Int? = null
        var paySum: Int? = null
        var size: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so they never satisfy a required
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'payCount' was null at ${reader.path}")
                }
                1 -> {
                    paySum = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'paySum' was null at ${reader.path}")
                }
                2 -> {
                    size = longAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'size' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // For {"chapters_number":3,"payment_price":90} the loop ends with size still null, so this
        // throws the missing 'size' error and names the path of the object just closed.
        return DownloadCheckModel(
            payCount ?: throw JsonDataException("Required property 'payCount' missing at ${reader.path}"),
            paySum ?: throw JsonDataException("Required property 'paySum' missing at ${reader.path}"),
            size ?: throw JsonDataException("Required property 'size' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: DownloadCheckModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapters_number")
        intAdapter.toJson(writer, value.payCount)
        writer.name("payment_price")
        intAdapter.toJson(writer, value.paySum)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DownloadCheckModel)"
}
