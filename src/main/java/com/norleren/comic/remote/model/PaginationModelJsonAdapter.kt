/*
 * Reads and writes PaginationModel<T> for any element type T by asking Moshi for an adapter of
 * List<T>. Parsing collects data, total and next in one pass, then copies them onto a
 * default-built model, so any key left out keeps the model's default. next is handled differently:
 * an explicit null is kept rather than replaced by the default.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * types holds the type arguments of the requested PaginationModel, and only the first, T, is used.
 * An empty array throws at types[0].
 */
class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<PaginationModel<T>>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    /**
     * A boxed Int adapter, so next can be read and written as JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "next")

    override fun fromJson(reader: JsonReader): PaginationModel<T> {

        var dataList: List<T>? = null

        reader.beginObject()
        var total: Int? = null
        var next: Int? = null
        // Records whether next appeared at all, because a null local can't tell an absent key from
        // an explicit null.
        var next_set = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataList = listOfTNullableAnyAdapter.fromJson(reader)
                    if (dataList == null)
                        throw JsonDataException(
                        "Non-null value 'data' was null at ${reader.path}")
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                    if (total == null)
                        throw JsonDataException(
                        "Non-null value 'total' was null at ${reader.path}")
                }
                2 -> {
                    next = nullableIntAdapter.fromJson(reader)
                    next_set = true
                }
            }
        }
        reader.endObject()

        // Example: {"total":3} gives data emptyList(), total 3 and next 0, while {"next":null}
        // gives next null because next_set is true.
        var result = PaginationModel<T>()
        return result.copy(dataList ?: result.data,
                           total ?: result.total,
                           if (next_set) next else result.next)
    }

    override fun toJson(writer: JsonWriter, value: PaginationModel<T>?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("next")
        nullableIntAdapter.toJson(writer, value.next)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaginationModel)"
    }

}
