/*
 * Converts EndPageBookModel to and from a JSON object with snake_case keys as a Moshi JsonAdapter.
 * The constructor gets four delegate adapters from the given Moshi once. fromJson matches each key
 * against the options table by position, decodes its value into a nullable local, and at the end
 * lays the values it saw over a default EndPageBookModel through copy. toJson writes every
 * property back under the same keys that fromJson matches. The order of options and the branch
 * numbers in fromJson must stay in step.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EndPageBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageBookModel>() {

    /**
     * selectName returns a key's position in this list, so "book_id" gives 0 and "chapters" gives
     * 21. Inserting or reordering a name moves every later key onto the wrong branch and the wrong
     * property.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_words", "book_label",
        "book_status", "subclass_id",
        "author_name", "book_short_intro",
        "section_id", "last_chapter_id", "last_chapter_title", "book_name",
        "book_addon_icon", "book_intro", "subclass_name", "read_num",
        "book_cover", "total_rows",
        "pos_id", "continue_chapter_id", "badge_text", "recommend_text", "chapters"
    )

    /**
     * Shared by all ten Int properties, not only bookId.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId" )
    /**
     * Shared by all ten String properties in the same way.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label" )
    /**
     * Typed nullable because cover is the one property whose JSON null is kept rather than
     * rejected.
     */
    @JvmField
    val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover" )
    /**
     * Decodes the whole chapters array, and each element goes through whatever adapter Moshi
     * supplies for EndPageChapterContentModel.
     */
    @JvmField
    val listOfEndPageChapterContentModelAdapter: JsonAdapter<List<EndPageChapterContentModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, EndPageChapterContentModel::class.java), emptySet(), "chapters" )

    /**
     * Keys may come in any order, and an absent key keeps the default model's value. A repeated
     * key overwrites the earlier value, since each branch only reassigns its local.
     */
    override fun fromJson(reader: JsonReader): EndPageBookModel {

        // Each local stays null until its key is read, so null after the loop means the key was
        // absent.
        var bookId: Int? = null
        var wordCount: Int? = null
        var label: String? = null
        var status: Int? = null
        var subclassId: Int? = null
        var authorName: String? = null
        var shortIntro: String? = null
        var sectionId: Int? = null
        var lastChapterId: Int? = null
        var lastChapterTitle: String? = null
        var name: String? = null
        var bookAddonIcon: String? = null
        var intro: String? = null
        var subclassName: String? = null
        var readNumber: Int? = null
        var cover: ImageModel? = null
        // Only cover needs this flag, because its decoded value may itself be null. With
        // {"book_cover": null}, cover becomes null and the flag 1, so the result gets null. With
        // no book_cover key the flag stays 0 and defaultModel.cover is kept.
        var isCoverSet = 0
        var totalRows: Int? = null
        var posId: Int? = null
        var continueChapterId: Int? = null
        var badgeText: String? = null
        var recommendText: String? = null
        var chapters: List<EndPageChapterContentModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options. Every listed name maps to exactly
            // one branch below.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property stops the whole read with a
                    // JsonDataException that carries the reader's path, instead of falling back to
                    // the default. Every branch except cover follows this rule.
                    bookId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookId' was null at ${reader.path}")
                }
                1 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'wordCount' was null at ${reader.path}")

                }
                2 -> {
                    label = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'label' was null at ${reader.path}")

                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'status' was null at ${reader.path}")

                }
                4 -> {
                    subclassId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'subclassId' was null at ${reader.path}")
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'authorName' was null at ${reader.path}")
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'shortIntro' was null at ${reader.path}")
                }
                7 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'sectionId' was null at ${reader.path}")
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lastChapterId' was null at ${reader.path}")
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lastChapterTitle' was null at ${reader.path}")
                }
                10 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                11 -> {
                    bookAddonIcon = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'bookAddonIcon' was null at ${reader.path}")
                }
                12 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'intro' was null at ${reader.path}")
                }
                13 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'subclassName' was null at ${reader.path}")
                }
                14 -> {
                    readNumber = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'readNumber' was null at ${reader.path}")
                }
                15 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    isCoverSet = 1
                }
                16 -> {
                    totalRows = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'totalRows' was null at ${reader.path}")
                }
                17 -> {
                    posId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'posId' was null at ${reader.path}")
                }
                18 -> {
                    continueChapterId = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'continueChapterId' was null at ${reader.path}")
                }
                19 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'badgeText' was null at ${reader.path}")
                }
                20 -> {
                    recommendText = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'recommendText' was null at ${reader.path}")
                }
                21 -> {
                    chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'chapters' was null at ${reader.path}")
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // first. Its value, of whatever shape, is then skipped so the loop goes on at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the caller's reader sits after this object.
        reader.endObject()

        // Supplies the value for every absent key. For {"book_id": 5} the result equals
        // EndPageBookModel() except that bookId is 5, and an empty object gives the defaults
        // alone.
        val defaultModel = EndPageBookModel()

        // Each property takes its decoded local when one was read, otherwise the default. cover
        // instead chooses by isCoverSet, so an explicit null survives.
        return defaultModel.copy(
            bookId = bookId ?: defaultModel.bookId,
            wordCount = wordCount ?: defaultModel.wordCount,
            label = label ?: defaultModel.label,
            status = status ?: defaultModel.status,
            subclassId = subclassId ?: defaultModel.subclassId,
            authorName = authorName ?: defaultModel.authorName,
            shortIntro = shortIntro ?: defaultModel.shortIntro,
            sectionId = sectionId ?: defaultModel.sectionId,
            lastChapterId = lastChapterId ?: defaultModel.lastChapterId,
            lastChapterTitle = lastChapterTitle ?: defaultModel.lastChapterTitle,
            name = name ?: defaultModel.name,
            bookAddonIcon = bookAddonIcon ?: defaultModel.bookAddonIcon,
            intro = intro ?: defaultModel.intro,
            subclassName = subclassName ?: defaultModel.subclassName,
            readNumber = readNumber ?: defaultModel.readNumber,
            cover = if (isCoverSet == 0) defaultModel.cover else cover,
            totalRows = totalRows ?: defaultModel.totalRows,
            posId = posId ?: defaultModel.posId,
            continueChapterId = continueChapterId ?: defaultModel.continueChapterId,
            badgeText = badgeText ?: defaultModel.badgeText,
            recommendText = recommendText ?: defaultModel.recommendText,
            chapters = chapters ?: defaultModel.chapters
        )
    }

    /**
     * Writes every property under its key in options order, whether or not it still equals the
     * default.
     */
    override fun toJson(writer: JsonWriter, value: EndPageBookModel?) {
        // This adapter never writes a JSON null for the whole object, so a nullable
        // EndPageBookModel has to go through nullSafe().
        value?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)

        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)

        writer.name("book_status")
        intAdapter.toJson(writer, value.status)

        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)

        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)

        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)

        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)

        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)

        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)

        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookAddonIcon)

        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)

        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)

        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)

        writer.name("book_cover")
        // cover may be null here and goes straight to the nullable adapter without a guard.
        nullableImageModelAdapter.toJson(writer, value.cover)

        writer.name("total_rows")
        intAdapter.toJson(writer, value.totalRows)

        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)

        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value.continueChapterId)

        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)

        writer.name("recommend_text")
        stringAdapter.toJson(writer, value.recommendText)

        writer.name("chapters")
        listOfEndPageChapterContentModelAdapter.toJson(writer, value.chapters)

        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EndPageBookModel)"
    }
}
