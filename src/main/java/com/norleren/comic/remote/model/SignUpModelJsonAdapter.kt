/*
 * Converts SignUpModel to and from a JSON object keyed mobile, password, smscode and nickname.
 * Reading stores each known key in a nullable local and skips unknown keys. It throws on an
 * explicit null and fills absent keys from a default instance. Writing always emits all four keys
 * in that fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpModel>() {

  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password",
      "smscode", "nickname")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun fromJson(reader: JsonReader): SignUpModel {
    reader.beginObject()
    var phone: String? = null
    var passWord: String? = null
    var code: String? = null
    var nickName: String? = null
    while (reader.hasNext()) {
      // For {"mobile":"138","age":3} the loop sets phone from index 0, skips age through -1, and
      // leaves the other three locals null.
      when (reader.selectName(options)) {
        0 -> phone = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'phone' was null at ${reader.path}")
        1 -> passWord = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'passWord' was null at ${reader.path}")
        2 -> code = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'code' was null at ${reader.path}")
        3 -> nickName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'nickName' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A no-argument instance supplies the declared defaults, so absent keys end up as empty
    // strings.
    val _defaultValue = SignUpModel()
    return SignUpModel(
        phone = phone ?: _defaultValue.phone,
        passWord = passWord ?: _defaultValue.passWord,
        code = code ?: _defaultValue.code,
        nickName = nickName ?: _defaultValue.nickName
    )
  }

  override fun toJson(writer: JsonWriter, value: SignUpModel?) {
    // Only a present value is written; a nullable request needs the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile")
    stringAdapter.toJson(writer, value.phone)
    writer.name("password")
    stringAdapter.toJson(writer, value.passWord)
    writer.name("smscode")
    stringAdapter.toJson(writer, value.code)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickName)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SignUpModel)"
}
