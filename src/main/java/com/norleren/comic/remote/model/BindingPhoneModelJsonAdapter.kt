/*
 * Reads and writes BindingPhoneModel as a JSON object with the keys mobile and smscode, both
 * required and non-null. fromJson tracks a value and a presence flag for each key and ignores
 * unknown keys. It checks presence only once the whole object has been consumed. toJson always
 * writes both keys, mobile first.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BindingPhoneModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindingPhoneModel>() {
    private val options : JsonReader.Options = JsonReader.Options.of("mobile", "smscode")

    private val stringAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): BindingPhoneModel {
        reader.beginObject()
        var stringOfMobile : String? = null
        var isSetMobile = false
        var stringOfSmscode : String? = null
        var isSetSmscode = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Example: {"mobile":null} throws here with "Non-null value 'mobile' was
                    // null", while {"smscode":"1"} instead reaches the missing-property check for
                    // mobile.
                    stringOfMobile = this.stringAdapter.fromJson(reader)
                    if (stringOfMobile == null) {
                        throw JsonDataException("Non-null value 'mobile' was null at ${reader.path}")
                    }
                    isSetMobile = true
                }
                1 -> {
                    stringOfSmscode = this.stringAdapter.fromJson(reader)
                    if (stringOfSmscode == null) {
                        throw JsonDataException("Non-null value 'smscode' was null at ${reader.path}")
                    }
                    isSetSmscode = true
                }
            }
        }
        reader.endObject()

        // Both flags are checked after endObject, so key order in the input does not matter; if
        // both keys are missing, mobile is the one reported.
        if (!isSetMobile) throw JsonDataException("Required property 'mobile' missing at ${reader.path}")
        if (!isSetSmscode) throw JsonDataException("Required property 'smscode' missing at ${reader.path}")

        return BindingPhoneModel(stringOfMobile!!, stringOfSmscode!!)
    }

    override fun toJson(writer: JsonWriter, bindingPhoneModel: BindingPhoneModel?) {
        if (bindingPhoneModel == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, bindingPhoneModel.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, bindingPhoneModel.smscode)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces GeneratedJsonAdapter(BindingPhoneModel) for debug output.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("BindingPhoneModel").append(')')
        return sb.toString()
    }
}
