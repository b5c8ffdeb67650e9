/*
 * Converts AuthorizationModel to and from JSON with Moshi, delegating the nested user object to
 * the UserModel adapter obtained from the same Moshi instance. fromJson fills nullable locals per
 * key, then requires user and fills a missing token with the empty default; toJson writes token
 * then user.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthorizationModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizationModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    /**
     * Resolved through Moshi, so the nested object is parsed by whatever adapter that Moshi
     * instance supplies for UserModel.
     */
    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(UserModel::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): AuthorizationModel {
        reader.beginObject()

        var token: String? = null
        var user: UserModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> token = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'token' was null at ${reader.path}")
                // An explicit null user is rejected here; a user key that never appears is
                // rejected after the loop instead.
                1 -> user = userModelAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'user' was null at ${reader.path}")
            }
        }

        reader.endObject()

        // Instance built with the constructor defaults, used for absent optional properties
        val defaults = AuthorizationModel(
            user = user ?: throw JsonDataException("Required property 'user' missing at ${reader.path}")
        )
        // Example: {"user":{...}} gives token ""; {"token":"t"} fails before this point because
        // user is required.
        return AuthorizationModel(
            token = token ?: defaults.token,
            user = defaults.user
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorizationModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("user")
        userModelAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorizationModel)"
}
