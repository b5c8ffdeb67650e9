/*
 * Converts the dialog recommendation model to and from a JSON object whose keys result, banner and
 * tj fill three nullable properties; the tj key fills recommends. Each part goes to the adapter
 * Moshi resolves for its type, so the nested parsing rules live in those adapters. Unknown keys
 * are skipped, and absent keys fall back to a default instance.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DialogRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result", "banner", "tj")

    private val nullableMessageModelAdapter: JsonAdapter<MessageModel?> = moshi.adapter(MessageModel::class.java,
        emptySet(), "result")

    private val nullableDialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel?> =
        moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")

    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
        moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

    override fun fromJson(reader: JsonReader): DialogRecommendModel {
        reader.beginObject()
        var result: MessageModel? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        // These flags record whether a key was present, so an explicit JSON null can be told apart
        // from a missing key; because every default is also null, both cases currently end as
        // null.
        var resultShouldReplace = false
        var bannerShouldReplace = false
        var recommendsShouldReplace = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike the banner's string fields, a JSON null is accepted here and stored
                    // as null instead of throwing.
                    result = nullableMessageModelAdapter.fromJson(reader)
                    resultShouldReplace = true
                }
                1 -> {
                    banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    bannerShouldReplace = true
                }
                2 -> {
                    recommends = nullableStoreRecommendModelAdapter.fromJson(reader)
                    recommendsShouldReplace = true
                }
            }
        }
        reader.endObject()
        val default = DialogRecommendModel()
        return DialogRecommendModel(
            if (resultShouldReplace) result else default.result,
            if (bannerShouldReplace) banner else default.banner,
            if (recommendsShouldReplace) recommends else default.recommends)
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the nullable adapters as JSON null; whether their keys then
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("result")
        nullableMessageModelAdapter.toJson(writer, value.result)
        writer.name("banner")
        nullableDialogRecommendBannerModelAdapter.toJson(writer, value.banner)
        writer.name("tj")
        nullableStoreRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DialogRecommendModel)"
}
