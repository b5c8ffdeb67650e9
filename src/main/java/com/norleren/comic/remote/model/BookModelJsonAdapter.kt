/*
 * Converts between JSON objects with snake_case keys and BookModel instances using Moshi, in both
 * directions. Reading walks the object once, matches each key by its position in a fixed name
 * table, and decodes the value with one of six shared delegate adapters. It then builds the model,
 * filling each absent key from a BookModel built with only its id. Writing emits all twenty-eight
 * keys in a fixed order through the same delegates, so the output uses the key names that reading
 * expects. The delegates are created once in the constructor from the supplied Moshi instance and
 * reused for every call.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Needs the Moshi instance only at construction, to look up delegate adapters for primitives,
 * String, ImageModel and List<String>.
 */
class BookModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookModel>() {
    /**
     * selectName returns the position of a key in this table, so the order here must match the
     * numbered branches in fromJson. For example, "book_cover" is entry 20 and lands in the branch
     * that sets cover. Keys not listed come back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "book_id",
            "user_id",
            "book_name",
            "author_name",
            "book_label",
            "book_intro",
            "book_short_intro",
            "book_tags",
            "book_update",
            "book_chapters",
            "last_chapter_id",
            "last_chapter_title",
            "book_words",
            "book_status",
            "book_checked",
            "class_name",
            "subclass_name",
            "book_download",
            "whole_subscribe",
            "vote_number",
            "book_cover",
            "book_price",
            "read_num",
            "copyright",
            "book_tags2",
            "limit_free",
            "limit_time",
            "section_id")

    /**
     * Shared by every Int property in both directions.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    /**
     * Shared by every String property; none of those properties accepts JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Only updateTime uses Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "updateTime")

    /**
     * Decodes downloadable, wholeSubscribe and limit_free.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "downloadable")

    /**
     * The only delegate typed as nullable, because cover is the one property that accepts JSON
     * null.
     */
    private val nullableImageModelAdapter = moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "cover")

    // Parameterized type List<String>.
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            *arrayOf(String::class.java)), emptySet(),
            "bookTags2")

    /**
     * Each local starts as null to mean the key was not seen. If a key appears twice, the later
     * value overwrites the earlier one, so the last occurrence wins. Non-null properties reject an
     * explicit JSON null with a JsonDataException that names the property and the reader's path.
     */
    override fun fromJson(reader: JsonReader): BookModel {
        var id: Int? = null
        var authorId: Int? = null
        var name: String? = null
        var authorName: String? = null
        var label: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var tags: String? = null
        var updateTime: Long? = null
        var chapterCount: Int? = null
        var latestChapterId: Int? = null
        var latestChapterName: String? = null
        var wordCount: Int? = null
        var status: Int? = null
        var bookChecked: Int? = null
        var category: String? = null
        var subCategory: String? = null
        var downloadable: Boolean? = null
        var wholeSubscribe: Boolean? = null
        var voteCount: Int? = null
        var cover: ImageModel? = null
        var price: Int? = null
        var readNum: Int? = null
        var copyright: String? = null
        var bookTags2: List<String>? = null
        var limit_free: Boolean? = null
        var limit_time: Int? = null
        var section_id: Int? = null
        // cover may legitimately be null, so null cannot signal absence for it; this flag records
        // whether book_cover appeared at all.
        var coverSet = false
        // Throws if the next token does not start an object, so arrays or bare values are rejected
        // before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an entry in options. On -1 it
            // leaves the name in place, which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // Reading id here does not end the loop; its absence is checked only after the
                    // whole object has been read.
                    id = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'id' was null at " + reader.getPath())
                }
                1 -> {
                    authorId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'authorId' was null at " + reader.getPath())
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'name' was null at " + reader.getPath())
                }
                3 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'authorName' was null at " + reader.getPath())
                }
                4 -> {
                    label = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'label' was null at " + reader.getPath())
                }
                5 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'intro' was null at " + reader.getPath())
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'shortIntro' was null at " + reader.getPath())
                }
                7 -> {
                    tags = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'tags' was null at " + reader.getPath())
                }
                8 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'updateTime' was null at " + reader.getPath())
                }
                9 -> {
                    chapterCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'chapterCount' was null at " + reader.getPath())
                }
                10 -> {
                    latestChapterId = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'latestChapterId' was null at " + reader.getPath())
                }
                11 -> {
                    latestChapterName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'latestChapterName' was null at " + reader.getPath())
                }
                12 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'wordCount' was null at " + reader.getPath())
                }
                13 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'status' was null at " + reader.getPath())
                }
                14 -> {
                    bookChecked = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'bookChecked' was null at " + reader.getPath())
                }
                15 -> {
                    category = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'category' was null at " + reader.getPath())
                }
                16 -> {
                    subCategory = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'subCategory' was null at " + reader.getPath())
                }
                17 -> {
                    downloadable = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'downloadable' was null at " + reader.getPath())
                }
                18 -> {
                    wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'wholeSubscribe' was null at " + reader.getPath())
                }
                19 -> {
                    voteCount = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'voteCount' was null at " + reader.getPath())
                }
                20 -> {
                    // An explicit "book_cover": null stores null and still sets coverSet, so the
                    // result has a null cover instead of the BookModel default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    coverSet = true
                }
                21 -> {
                    price = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'price' was null at " + reader.getPath())
                }
                22 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'readNum' was null at " + reader.getPath())
                }
                23 -> {
                    copyright = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'copyright' was null at " + reader.getPath())
                }
                24 -> {
                    bookTags2 = listOfStringAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'bookTags2' was null at " + reader.getPath())
                }
                25 -> {
                    limit_free = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'limit_free' was null at " + reader.getPath())
                }
                26 -> {
                    limit_time = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'limit_time' was null at " + reader.getPath())
                }
                27 -> {
                    section_id = intAdapter.fromJson(reader) ?: throw JsonDataException(
                            "Non-null value 'section_id' was null at " + reader.getPath())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just after this object, which a caller
        // parsing a surrounding array or object relies on.
        reader.endObject()

        // id is the only required property; the list form lets several names be joined into one
        // message. With no book_id key, the message reads "Required property 'id' missing at "
        // followed by the path.
        val missingProperty = listOf(
                if (id == null) "id" else null
        )
                .filterNotNull()

        if (missingProperty.isNotEmpty()) {
            throw JsonDataException("Required property " + missingProperty.joinToString {
                "'$it'"
            } + " missing at " + reader.getPath())
        }

        // By this point id is known to be non-null. This throwaway instance exists only to read
        // BookModel's constructor defaults, so each property absent from the JSON takes the same
        // value the constructor would give it.
        val defaultInstance = BookModel(id = id!!)
        // Each ?: picks the parsed value when present and the default otherwise. For example,
        // {"book_id":7,"book_price":30} yields id 7, price 30, and every other field from
        // defaultInstance.
        return BookModel(id = id,
                authorId = authorId ?: defaultInstance.authorId,
                name = name ?: defaultInstance.name,
                authorName = authorName ?: defaultInstance.authorName,
                label = label ?: defaultInstance.label,
                intro = intro ?: defaultInstance.intro,
                shortIntro = shortIntro ?: defaultInstance.shortIntro,
                tags = tags ?: defaultInstance.tags,
                updateTime = updateTime ?: defaultInstance.updateTime,
                chapterCount = chapterCount ?: defaultInstance.chapterCount,
                latestChapterId = latestChapterId ?: defaultInstance.latestChapterId,
                latestChapterName = latestChapterName ?: defaultInstance.latestChapterName,
                wordCount = wordCount ?: defaultInstance.wordCount,
                status = status ?: defaultInstance.status,
                bookChecked = bookChecked ?: defaultInstance.bookChecked,
                category = category ?: defaultInstance.category,
                subCategory = subCategory ?: defaultInstance.subCategory,
                downloadable = downloadable ?: defaultInstance.downloadable,
                wholeSubscribe = wholeSubscribe ?: defaultInstance.wholeSubscribe,
                voteCount = voteCount ?: defaultInstance.voteCount,
                cover = if (coverSet) cover else defaultInstance.cover,
                price = price ?: defaultInstance.price,
                readNum = readNum ?: defaultInstance.readNum,
                copyright = copyright ?: defaultInstance.copyright,
                bookTags2 = bookTags2 ?: defaultInstance.bookTags2,
                limit_free = limit_free ?: defaultInstance.limit_free,
                limit_time = limit_time ?: defaultInstance.limit_time,
                section_id = section_id ?: defaultInstance.section_id)
    }

    /**
     * Always writes every property, whether or not it came from a default, under the same names
     * options uses, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: BookModel?) {
        // Passing null throws NullPointerException rather than emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.authorId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.chapterCount)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.latestChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.latestChapterName)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("book_checked")
        intAdapter.toJson(writer, value_.bookChecked)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.category)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subCategory)
        writer.name("book_download")
        booleanAdapter.toJson(writer, value_.downloadable)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscribe)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteCount)
        writer.name("book_cover")
        // cover goes through the nullable delegate because it is the only property whose value may
        // be null.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_price")
        intAdapter.toJson(writer, value_.price)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("copyright")
        stringAdapter.toJson(writer, value_.copyright)
        writer.name("book_tags2")
        listOfStringAdapter.toJson(writer, value_.bookTags2)
        writer.name("limit_free")
        booleanAdapter.toJson(writer, value_.limit_free)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limit_time)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.section_id)
        // Closes the object opened above; the name and value calls in between must stay paired, or
        // the writer rejects the sequence.
        writer.endObject()
    }

    /**
     * Fixed label for logging and debugging that names the model type this adapter handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BookModel)"
}
