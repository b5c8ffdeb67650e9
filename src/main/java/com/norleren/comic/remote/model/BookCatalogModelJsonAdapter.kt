/*
 * Converts BookCatalogModel to and from a JSON object with the keys data and total. Both keys are
 * optional. fromJson records which keys appeared, rejects explicit nulls, and copies the values it
 * read over a default-constructed instance, so an absent key keeps the default of an empty list or
 * zero. toJson always writes both keys.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookCatalogModel>() {
    private val options : JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfChapterModelAdapter : JsonAdapter<List<ChapterModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChapterModel::class.java), emptySet(), "data")

    /**
     * In Kotlin, Int::class.java is the primitive int type, so this requests Moshi's adapter for
     * primitive ints.
     */
    private val intAdapter : JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")


    override fun fromJson(reader: JsonReader): BookCatalogModel {
        reader.beginObject()
        var listOfData : List<ChapterModel>? = null
        var isSetData = false
        var integerOfTotal : Int? = null
        var isSetTotal = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    listOfData = this.listOfChapterModelAdapter.fromJson(reader)
                    if (listOfData == null) {
                        throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                    }
                    isSetData = true
                }
                1 -> {
                    integerOfTotal = this.intAdapter.fromJson(reader)
                    if (integerOfTotal == null) {
                        throw JsonDataException("Non-null value 'total' was null at ${reader.path}")
                    }
                    isSetTotal = true
                }
            }
        }
        reader.endObject()

        // Properties absent from the JSON keep the model's default values
        var result = BookCatalogModel()

        // Example: {"total":5} leaves isSetData false, so the result is BookCatalogModel(listOf(),
        // 5), and {} gives the all-default instance. The !! cannot fail, because each flag is set
        // only after its null check.
        return result.copy(if (isSetData) listOfData!! else result.data,
            if (isSetTotal) integerOfTotal!!.toInt() else result.total)

    }


    override fun toJson(writer: JsonWriter, bookCatalogModel: BookCatalogModel?) {
        if (bookCatalogModel == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfChapterModelAdapter.toJson(writer, bookCatalogModel.data)
        writer.name("total")
        // The Int total is boxed explicitly because the generic adapter takes an object value.
        intAdapter.toJson(writer, Integer.valueOf(bookCatalogModel.total))
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("BookCatalogModel").append(')')
        return sb.toString()
    }
}
