/*
 * Reads and writes ChapterSubscribeInfoModel as JSON for Moshi. fromJson collects the nine known
 * keys into nullable locals and skips all others. It then replaces each key that never appeared
 * with the value from a no-argument ChapterSubscribeInfoModel, so absent keys get 0, an empty
 * string or false. toJson writes the same nine keys back, so a written object reads back through
 * fromJson. Its adapters are obtained once from the given Moshi and reused.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChapterSubscribeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterSubscribeInfoModel>() {
    /**
     * The index in this list is what selectName returns, so it must line up with the numbered
     * branches in fromJson; some keys differ from the property names, for example chapter_price
     * fills realPrice and cost_type fills type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "chapter_id",
            "chapter_title",
            "chapter_price",
            "chapter_content",
            "read_tips",
            "cost_type",
            "is_new_book",
            "original_price",
            "if_discount_price"
    )

    /**
     * Shared by the five Int properties: id, realPrice, type, originPrice and discountPrice.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNewBook")

    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var realPrice: Int? = null
        var content: String? = null
        var readTips: String? = null
        var type: Int? = null
        var isNewBook: Boolean? = null
        var originPrice: Int? = null
        var discountPrice: Int? = null

        // For {"chapter_price": 30, "original_price": 50, "foo": true}, realPrice becomes 30,
        // originPrice 50, and foo is skipped; after the loop, id, type and discountPrice fall back
        // to 0, title, content and readTips to empty strings, and isNewBook to false.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Every key here is non-nullable, so an explicit JSON null raises a
                // JsonDataException with the reader path rather than taking the default.
                0 -> id = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> title = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                2 -> realPrice = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'realPrice' was null at ${reader.path}")
                3 -> content = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'content' was null at ${reader.path}")
                4 -> readTips = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'readTips' was null at ${reader.path}")
                5 -> type = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                6 -> isNewBook = this.booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'isNewBook' was null at ${reader.path}")
                7 -> originPrice = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'originPrice' was null at ${reader.path}")
                8 -> discountPrice = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'discountPrice' was null at ${reader.path}")
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Supplies the default values for properties missing from the JSON
        val chapterSubscribeInfoModel = ChapterSubscribeInfoModel()

        // The default instance is built on each call even when every key was present; its values
        // only matter for the locals that are still null.
        val id1 = id ?: chapterSubscribeInfoModel.id
        val title1 = title ?: chapterSubscribeInfoModel.title
        val realPrice2 = realPrice ?: chapterSubscribeInfoModel.realPrice
        val content1 = content ?: chapterSubscribeInfoModel.content
        val readTips1 = readTips ?: chapterSubscribeInfoModel.readTips
        val type1 = type ?: chapterSubscribeInfoModel.type
        val isNewBook1 = isNewBook ?: chapterSubscribeInfoModel.isNewBook
        val originPrice1 = originPrice ?: chapterSubscribeInfoModel.originPrice
        val discountPrice1 = discountPrice ?: chapterSubscribeInfoModel.discountPrice

        // Positional order matches the model's constructor: id, title, realPrice, content,
        // readTips, type, isNewBook, originPrice, discountPrice; with five Int slots, a reorder
        // would still compile and mix up the prices.
        return ChapterSubscribeInfoModel(id1, title1, realPrice2, content1, readTips1, type1, isNewBook1, originPrice1, discountPrice1)
    }

    /**
     * Unlike fromJson, which tolerates missing keys, this always writes all nine; a null input
     * throws, and the message points to nullSafe() as the way to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, modelClass: ChapterSubscribeInfoModel?) {
        if (modelClass != null) {
            writer.beginObject()
            writer.name("chapter_id")
            this.intAdapter.toJson(writer, modelClass.id)
            writer.name("chapter_title")
            this.stringAdapter.toJson(writer, modelClass.title)
            writer.name("chapter_price")
            this.intAdapter.toJson(writer, modelClass.realPrice)
            writer.name("chapter_content")
            this.stringAdapter.toJson(writer, modelClass.content)
            writer.name("read_tips")
            this.stringAdapter.toJson(writer, modelClass.readTips)
            writer.name("cost_type")
            this.intAdapter.toJson(writer, modelClass.type)
            writer.name("is_new_book")
            this.booleanAdapter.toJson(writer, modelClass.isNewBook)
            writer.name("original_price")
            this.intAdapter.toJson(writer, modelClass.originPrice)
            writer.name("if_discount_price")
            this.intAdapter.toJson(writer, modelClass.discountPrice)
            writer.endObject()

        } else {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    /**
     * Returns a label that names the model class, used only for display.
     */
    override fun toString(): String {
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ChapterSubscribeInfoModel")
        sb.append(')')
        return sb.toString()
    }
}
