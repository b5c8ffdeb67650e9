/*
 * Converts SelectedModel to and from JSON with Moshi, without reflection. The constructor fetches
 * one delegate adapter each for String, Int and nullable ImageModel. fromJson matches keys by
 * index against a fixed options table and then fills any gaps from a default-constructed
 * SelectedModel. toJson writes all seventeen keys in table order. The options list, the when
 * branches and the toJson names must stay in step with the @Json names on SelectedModel.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelectedModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectedModel>() {
  /**
   * selectName returns the position of the matched name in this list, so this order fixes the
   * numbers 0 to 16 in fromJson's when. Adding or reordering a key means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "book_id", "desc", "title",
      "section_type", "cover", "width", "height", "subclass_name", "ad_type", "ad_link", "read_num",
      "like", "book_level", "last_chapter_id", "last_chapter_title", "book_cover")

  /**
   * This one adapter serves all nine String properties, even though it is requested under the name
   * type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Shared by all seven Int properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sectionType")

  /**
   * Unlike the other two, this adapter's result may be null, because bookCover is the only
   * nullable property.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

  /**
   * Each local starts as null, meaning not seen. A present key holding JSON null throws
   * JsonDataException for the String properties, while an absent key stays null and later takes
   * the default. Example: {"title":"A","extra":5} gives title A, width 1, like 29250 and bookCover
   * null, and extra is ignored.
   */
  override fun fromJson(reader: JsonReader): SelectedModel {
    var type: String? = null
    var bookId: String? = null
    var desc: String? = null
    var title: String? = null
    var sectionType: Int? = null
    var cover: String? = null
    var width: Int? = null
    var height: Int? = null
    var subclassName: String? = null
    var adType: String? = null
    var adLink: String? = null
    var readNum: Int? = null
    var like: Int? = null
    var bookLevel: Int? = null
    var lastChapterId: Int? = null
    var lastChapterTitle: String? = null
    var bookCover: ImageModel? = null
    // bookCover can legitimately be null, so null cannot mean absent. This flag records whether
    // the key appeared, which keeps an explicit null distinct from a missing key.
    var bookCover_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated within the object is read again, and the last value wins.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'type' was null at ${reader.path}")
        1 -> bookId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'bookId' was null at ${reader.path}")
        2 -> desc = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'desc' was null at ${reader.path}")
        3 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'title' was null at ${reader.path}")
        4 -> sectionType = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'sectionType' was null at ${reader.path}")
        5 -> cover = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'cover' was null at ${reader.path}")
        6 -> width = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'width' was null at ${reader.path}")
        7 -> height = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'height' was null at ${reader.path}")
        8 -> subclassName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'subclassName' was null at ${reader.path}")
        9 -> adType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'adType' was null at ${reader.path}")
        10 -> adLink = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'adLink' was null at ${reader.path}")
        11 -> readNum = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'readNum' was null at ${reader.path}")
        12 -> like = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'like' was null at ${reader.path}")
        13 -> bookLevel = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'bookLevel' was null at ${reader.path}")
        14 -> lastChapterId = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lastChapterId' was null at ${reader.path}")
        15 -> lastChapterTitle = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lastChapterTitle' was null at ${reader.path}")
        16 -> {
          bookCover = nullableImageModelAdapter.fromJson(reader)
          bookCover_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader positioned at the next name, so
          // unknown keys never fail the parse.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that a caller reading an enclosing array or object continues
    // after this one.
    reader.endObject()
    // Copying the read values over a default instance reuses the defaults declared in
    // SelectedModel, so they live in one place. Changing a default there changes parsing here.
    val result = SelectedModel()
    return result.copy(
        type = type ?: result.type,
        bookId = bookId ?: result.bookId,
        desc = desc ?: result.desc,
        title = title ?: result.title,
        sectionType = sectionType ?: result.sectionType,
        cover = cover ?: result.cover,
        width = width ?: result.width,
        height = height ?: result.height,
        subclassName = subclassName ?: result.subclassName,
        adType = adType ?: result.adType,
        adLink = adLink ?: result.adLink,
        readNum = readNum ?: result.readNum,
        like = like ?: result.like,
        bookLevel = bookLevel ?: result.bookLevel,
        lastChapterId = lastChapterId ?: result.lastChapterId,
        lastChapterTitle = lastChapterTitle ?: result.lastChapterTitle,
        bookCover = if (bookCover_set) bookCover else result.bookCover
    )
  }

  /**
   * Every key is written, even when it holds its default. Whether a null bookCover appears as
   * book_cover: null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SelectedModel?) {
    // The adapter itself rejects null. Wrapping it with nullSafe() makes a null value write JSON
    // null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("book_id")
    stringAdapter.toJson(writer, value.bookId)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("section_type")
    intAdapter.toJson(writer, value.sectionType)
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subclassName)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value.adType)
    writer.name("ad_link")
    stringAdapter.toJson(writer, value.adLink)
    writer.name("read_num")
    intAdapter.toJson(writer, value.readNum)
    writer.name("like")
    intAdapter.toJson(writer, value.like)
    writer.name("book_level")
    intAdapter.toJson(writer, value.bookLevel)
    writer.name("last_chapter_id")
    intAdapter.toJson(writer, value.lastChapterId)
    writer.name("last_chapter_title")
    stringAdapter.toJson(writer, value.lastChapterTitle)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.bookCover)
    writer.endObject()
  }

  /**
   * Produces GeneratedJsonAdapter(SelectedModel). The 44 only presizes the builder and does not
   * limit the text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SelectedModel").append(')') }
}
