/*
 * Converts between JSON chapter objects and ChapterModel using Moshi. fromJson walks the object
 * once, routes each known key through the options table into a local variable, and skips unknown
 * keys. It then fills any key that never appeared from a ChapterModel built with only note and
 * content, and calls the full constructor. toJson writes the same thirteen keys back, so its
 * output reads back through fromJson. The per-type adapters are fetched once from the supplied
 * Moshi and reused on every call.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterModel>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the
     * numbered branches in fromJson; reordering or inserting a name without updating them sends
     * values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "chapter_id",
            "book_id",
            "chapter_title",
            "chapter_vip",
            "chapter_code",
            "chapter_words",
            "chapter_pubtime",
            "chapter_note",
            "chapter_type",
            "size",
            "sensitive",
            "comic_contents",
            "chapter_price"
    )

    /**
     * One Int adapter serves all eight Int properties; the name passed is just the first property
     * it was looked up for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "chapterId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This adapter has the same String type as stringAdapter but is kept apart because note is the
     * one text field where a JSON null is accepted and stored.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "note")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "sensitive")

    private val nullableListOfPageModelAdapter: JsonAdapter<List<PageModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PageModel::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): ChapterModel {
        // Each local stays null until its key is read, and null after the loop means the key was
        // absent, which triggers the default fallback; for note and list, null can also come from
        // an explicit JSON null.
        var note: String? = null
        reader.beginObject()
        var list: List<PageModel>? = null
        var chapterId: Int? = null
        var bookId: Int? = null
        var title: String? = null
        var vip: Int? = null
        var code: Int? = null
        var wordCount: Int? = null
        var pubTime: String? = null
        var type: Int? = null
        var size: Int? = null
        var sensitive: Boolean? = null
        var price: Int? = null


        // For {"chapter_id": 5, "extra": 1}, selectName gives 0 for chapter_id, so chapterId
        // becomes 5, and -1 for extra, which is skipped; if a key repeats, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Non-nullable keys turn an explicit JSON null into a JsonDataException that
                // carries the reader path, instead of quietly taking the default.
                0 -> chapterId = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                1 -> bookId = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                2 -> title = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                3 -> vip = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'vip' was null at ${reader.path}")
                4 -> code = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                5 -> wordCount = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'wordCount' was null at ${reader.path}")
                6 -> pubTime = this.stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'pubTime' was null at ${reader.path}")
                7 -> note = this.nullableStringAdapter.fromJson(reader)
                8 -> type = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                9 -> size = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'size' was null at ${reader.path}")
                10 -> sensitive = this.booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'sensitive' was null at ${reader.path}")
                11 -> list = this.nullableListOfPageModelAdapter.fromJson(reader)
                12 -> price = this.intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This must follow the loop so the reader ends past the closing brace, ready for the
        // enclosing array or object.
        reader.endObject()
        // Supplies the default values for properties missing from the JSON
        val chapterModel = ChapterModel(note = note, content = list)

        // Each fallback reads the matching property of the default instance, so defaults are
        // defined only by ChapterModel's constructor; with no chapter_title key, title1 takes
        // whatever title that constructor assigns.
        val chapterId1 = chapterId ?: chapterModel.chapterId
        val bookId1 = bookId ?: chapterModel.bookId
        val title1 = title ?: chapterModel.title
        val vip1 = vip ?: chapterModel.vip
        val code1 = code ?: chapterModel.code
        val wordCount1 = wordCount ?: chapterModel.wordCount
        val pubTime1 = pubTime ?: chapterModel.pubTime
        val note1 = note ?: chapterModel.note
        val type1 = type ?: chapterModel.type
        val size1 = size ?: chapterModel.size
        val sensitive1 = sensitive ?: chapterModel.sensitive
        val content = list ?: chapterModel.content
        val price1 = price ?: chapterModel.price

        // The arguments go by position, so their order must track ChapterModel's parameter order;
        // several are Int, so a mismatch would still compile and silently swap values.
        return ChapterModel(chapterId1, bookId1, title1, vip1, code1, wordCount1, pubTime1, note1, type1, size1, sensitive1, content, price1)
    }

    /**
     * Writes every property, the nullable ones included, under the key names fromJson expects; a
     * null model is rejected with NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, modelClass: ChapterModel?) {
        if (modelClass != null) {
            writer.beginObject()
            writer.name("chapter_id")
            this.intAdapter.toJson(writer, modelClass.chapterId)
            writer.name("book_id")
            this.intAdapter.toJson(writer, modelClass.bookId)
            writer.name("chapter_title")
            this.stringAdapter.toJson(writer, modelClass.title)
            writer.name("chapter_vip")
            this.intAdapter.toJson(writer, modelClass.vip)
            writer.name("chapter_code")
            this.intAdapter.toJson(writer, modelClass.code)
            writer.name("chapter_words")
            this.intAdapter.toJson(writer, modelClass.wordCount)
            writer.name("chapter_pubtime")
            this.stringAdapter.toJson(writer, modelClass.pubTime)
            writer.name("chapter_note")
            this.nullableStringAdapter.toJson(writer, modelClass.note)
            writer.name("chapter_type")
            this.intAdapter.toJson(writer, modelClass.type)
            writer.name("size")
            this.intAdapter.toJson(writer, modelClass.size)
            writer.name("sensitive")
            this.booleanAdapter.toJson(writer, modelClass.sensitive)
            writer.name("comic_contents")
            this.nullableListOfPageModelAdapter.toJson(writer, modelClass.content)
            writer.name("chapter_price")
            this.intAdapter.toJson(writer, modelClass.price)
            writer.endObject()
        } else {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    /**
     * Returns a readable label naming the model, for display only; it takes no part in reading or
     * writing.
     */
    override fun toString(): String {
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ChapterModel")
        sb.append(')')
        return sb.toString()
    }
}
