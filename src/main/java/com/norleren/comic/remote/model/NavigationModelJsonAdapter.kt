/*
 * Converts NavigationModel to and from a JSON object by hand, matching keys by position in a fixed
 * options table. fromJson collects each field into a nullable local as keys arrive in any order.
 * Once the object closes, it builds the model, applying defaults or failing for missing required
 * fields. toJson always writes all five keys in a fixed order, so absent optional fields are
 * written back as empty strings.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationModelJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationModel>() {
  /**
   * Order matters: selectName returns the index of the matched name, and the when branches in
   * fromJson depend on it, e.g. "url" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_param", "title", "url",
      "icon", "app_link")

  /**
   * One String adapter is reused for all five fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "app_param")

  override fun fromJson(reader: JsonReader): NavigationModel {
    reader.beginObject()
    var app_param: String? = null
    var title: String? = null
    var url: String? = null
    var icon: String? = null
    var appLink: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected even for app_param, though a missing key falls back to
        // empty; a repeated key simply overwrites the earlier value.
        0 -> app_param = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'app_param' was null at ${reader.path}")
        1 -> title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'title' was null at ${reader.path}")
        2 -> url = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'url' was null at ${reader.path}")
        3 -> icon = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'icon' was null at ${reader.path}")
        4 -> appLink = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'appLink' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys do not disturb the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NavigationModel(
        app_param = app_param ?: "",// Allow the absence of "app_param" property
        title = title ?: throw JsonDataException("Required property 'title' missing at ${reader.path}"),
        url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}"),
        icon = icon ?: throw JsonDataException("Required property 'icon' missing at ${reader.path}"),
        appLink = appLink ?: ""// Allow the absence of "app_link" property
    )
  }

  override fun toJson(writer: JsonWriter, value: NavigationModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_param")
    stringAdapter.toJson(writer, value.app_param)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("app_link")
    stringAdapter.toJson(writer, value.appLink)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NavigationModel)"
}
