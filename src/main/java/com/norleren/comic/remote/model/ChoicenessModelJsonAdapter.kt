/*
 * Decodes and encodes ChoicenessModel against the snake_case keys listed in options, sharing one
 * Int adapter and one String adapter across all eleven properties. fromJson collects each key into
 * a nullable local, skips unknown keys and throws on an explicit JSON null. Once the object
 * closes, it requires book_id and fills every other absent key from a model built with only that
 * id. toJson writes all eleven keys in a fixed order and rejects a null model.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChoicenessModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChoicenessModel>() {
    /**
     * Each name's position is the index that the when branches in fromJson match, so inserting or
     * reordering a name means renumbering those branches. For example, "book_cover_bg2" is index 6
     * and lands in bigCover2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
            "chapter_id",
            "book_name",
            "book_intro",
            "book_cover",
            "book_cover_bg",
            "book_cover_bg2",
            "book_chapters",
            "book_label",
            "last_chapter_title",
            "read_num")
    /**
     * This one adapter reads and writes all four Int properties, and the String adapter below
     * handles all seven String properties, whatever property name each was created with.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChoicenessModel"})"

    override fun fromJson(reader: JsonReader): ChoicenessModel {
        var id: Int? = null
        reader.beginObject()
        var chapterId : Int? = null
        var bookName : String? = null
        var bookIntro : String? = null
        var cover : String? = null
        var bigCover : String? = null
        var bigCover2 : String? = null
        var bookChapters : Int? = null
        var bookLabel : String? = null
        var lastChapter : String? = null
        var readNum : Int? = null
        // Keys may arrive in any order. A repeated key overwrites the value read earlier, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            // A result of -1 is a key absent from options. Its name and value are skipped so that
            // unknown server fields do not break decoding.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Every branch treats an explicit JSON null as an error rather than as "use the
                // default". Defaults apply only when a key is missing entirely.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> chapterId = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'chapterId' was null at ${reader.path}")
                2 -> bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bookName' was null at ${reader.path}")
                3 -> bookIntro = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bookIntro' was null at ${reader.path}")
                4 -> cover = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'cover' was null at ${reader.path}")
                5 -> bigCover = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bigCover' was null at ${reader.path}")
                6 -> bigCover2 = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bigCover2' was null at ${reader.path}")
                7 -> bookChapters = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bookChapters' was null at ${reader.path}")
                8 -> bookLabel = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'bookLabel' was null at ${reader.path}")
                9 -> lastChapter = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'lastChapter' was null at ${reader.path}")
                10 -> readNum = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'readNum' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // The model gives id no default, so its absence must fail here. Past this check id is
        // smart-cast to a non-null Int for both constructor calls below.
        if (id == null) {
            throw JsonDataException("Required property 'id' missing at ${reader.path}")
        }
        // Missing optional properties fall back to the model's default values
        val defaults = ChoicenessModel(id)
        // For example, {"book_id": 7, "read_num": 12, "extra": 1} gives id 7 and readNum 12, with
        // "extra" skipped. chapterId and bookChapters become 0, and all seven strings are empty.
        return ChoicenessModel(id,
                chapterId ?: defaults.chapterId,
                bookName ?: defaults.bookName,
                bookIntro ?: defaults.bookIntro,
                cover ?: defaults.cover,
                bigCover ?: defaults.bigCover,
                bigCover2 ?: defaults.bigCover2,
                bookChapters ?: defaults.bookChapters,
                bookLabel ?: defaults.bookLabel,
                lastChapter ?: defaults.lastChapter,
                readNum ?: defaults.readNum)
    }

    override fun toJson(writer: JsonWriter, value: ChoicenessModel?) {
        // A null model is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, including those still holding defaults. A parsed model
        // written back therefore has all eleven keys even if the input had only book_id.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.bookIntro)
        writer.name("book_cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("book_cover_bg")
        stringAdapter.toJson(writer, value.bigCover)
        writer.name("book_cover_bg2")
        stringAdapter.toJson(writer, value.bigCover2)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.bookLabel)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapter)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.endObject()
    }
}
