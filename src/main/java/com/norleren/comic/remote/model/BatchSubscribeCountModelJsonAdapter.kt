/*
 * Reads and writes BatchSubscribeCountModel as a JSON object with a "data" list and an integer
 * "total". Unlike the other model adapters here, missing keys are not errors: fromJson fills
 * absent fields from the model's defaults. An explicit null still throws.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeCountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")
    /**
     * Element conversion is delegated to whatever adapter Moshi provides for
     * BatchSubscribeItemModel.
     */
    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BatchSubscribeItemModel::class.java), emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        var data: List<BatchSubscribeItemModel>? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present "data": null throws instead of falling back to the empty default.
                0 -> data = listOfBatchSubscribeItemModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                1 -> total = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'total' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // A default instance supplies the fallbacks, so the input {"total": 3} yields an empty
        // data list with total 3, and {} yields an empty data list with total 0.
        val model = BatchSubscribeCountModel()
        return model.copy(
            data = data ?: model.data,
            total = total ?: model.total
        )
    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscribeCountModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Both keys are always written, so a default model serializes as {"data":[],"total":0}.
        listOfBatchSubscribeItemModelAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BatchSubscribeCountModel").append(')')
    }
}
