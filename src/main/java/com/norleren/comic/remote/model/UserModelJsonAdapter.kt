/*
 * Converts between UserModel and JSON objects keyed by the names in the options table, using
 * Moshi's streaming reader and writer. fromJson walks the object once and matches each key to a
 * local slot by index. It then builds the model, taking defaults for keys that never appeared.
 * toJson writes every field back under the same keys in a fixed order. The field adapters are
 * built once from the Moshi instance passed in, and both directions share them.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {

    /**
     * The order of these names is the contract with the when-branches in fromJson: selectName
     * returns a name's position in this list, so index 0 is user_id and 11 is vip_state, and
     * inserting or reordering a name shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "user_id",
        "user_nick",
        "user_avatar",
        "user_mobile",
        "user_reg_time",
        "user_vip_level",
        "user_vip_time",
        "user_vip_expiry",
        "user_coin",
        "user_premium",
        "sign_in",
        "vip_state"
    )

    /**
     * The string argument only names the field for Moshi's messages; this one Int adapter is
     * shared by all eight integer fields despite its 'id' label.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "checkedIn")

    override fun fromJson(reader: JsonReader): UserModel? {
        reader.beginObject()
        // Each slot stays null until its key is seen, so null here means the key was absent, never
        // a JSON null, which the branches below reject.
        var id: Int? = null
        var name: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var regTime: Int? = null
        var vipLevel: Int? = null
        var vipTime: Int? = null
        var vipExpiry: Int? = null
        var coin: Int? = null
        var premium: Int? = null
        var checkedIn: Boolean? = null
        var vipState: Boolean? = null

        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins because the slot is
            // simply reassigned.
            when (reader.selectName(options)) {
                // A JSON null for any known key throws rather than falling back to a default; for
                // example {"user_nick": null} fails with the path $.user_nick.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                2 -> avatar = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'avatar' was null at ${reader.path}")
                3 -> mobile = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'mobile' was null at ${reader.path}")
                4 -> regTime = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'regTime' was null at ${reader.path}")
                5 -> vipLevel = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'vipLevel' was null at ${reader.path}")
                6 -> vipTime = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'vipTime' was null at ${reader.path}")
                7 -> vipExpiry = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'vipExpiry' was null at ${reader.path}")
                8 -> coin = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'coin' was null at ${reader.path}")
                9 -> premium = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'premium' was null at ${reader.path}")
                10 -> checkedIn = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'checkedIn' was null at ${reader.path}")
                11 -> vipState = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'vipState' was null at ${reader.path}")
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value; for {"user_id":5,"extra":[1]} the extra pair is dropped and id is
                    // 5.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned for whatever
        // encloses this object.
        reader.endObject()
        // Absent fields take the values of a default-constructed model
        val defaults = UserModel()
        return UserModel(
            id ?: defaults.id,
            name ?: defaults.name,
            avatar ?: defaults.avatar,
            mobile ?: defaults.mobile,
            regTime ?: defaults.regTime,
            vipLevel ?: defaults.vipLevel,
            vipTime ?: defaults.vipTime,
            vipExpiry ?: defaults.vipExpiry,
            coin ?: defaults.coin,
            premium ?: defaults.premium,
            checkedIn ?: defaults.checkedIn,
            vipState ?: defaults.vipState
        )

    }

    override fun toJson(writer: JsonWriter, value: UserModel?) {
        // Writing null is refused; a caller that needs a JSON null for a missing user must use
        // this adapter's nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and every field is emitted each
        // time, so output read back by fromJson never relies on defaults.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.name)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("user_reg_time")
        intAdapter.toJson(writer, value.regTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("user_vip_time")
        intAdapter.toJson(writer, value.vipTime)
        writer.name("user_vip_expiry")
        intAdapter.toJson(writer, value.vipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value.checkedIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value.vipState)
        writer.endObject()
    }

    /**
     * Text shown when this adapter is printed, for example in log or error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserModel)"
    }
}
