/*
 * Turns a JSON object with refresh_token and access_token string keys into a TokenModel and back.
 * fromJson reads the keys in any order and skips unknown ones, but a null value or a missing key
 * raises JsonDataException. toJson always writes both keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TokenModelJsonAdapter(moshi: Moshi) : JsonAdapter<TokenModel>() {
    /**
     * selectName returns an index into this list, so the 0 and 1 branches in fromJson must stay in
     * the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("refresh_token", "access_token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun fromJson(reader: JsonReader): TokenModel {
        var refreshToken: String? = null
        var accessToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'refreshToken' was null at ${reader.path}")
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'accessToken' was null at ${reader.path}")
                }
                -1 -> {
                    // An unmatched key has to be consumed together with its value, or the next
                    // hasNext or selectName would land on the wrong token.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a repeated key just overwrites the earlier
        // value, and only a key absent from the whole object fails here.
        if (refreshToken == null) throw JsonDataException("Required property 'refreshToken' missing at ${reader.path}")
        if (accessToken == null) throw JsonDataException("Required property 'accessToken' missing at ${reader.path}")

        return TokenModel(
            refreshToken,
            accessToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenModel)"
}
