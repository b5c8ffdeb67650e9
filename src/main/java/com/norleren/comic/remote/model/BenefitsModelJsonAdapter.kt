/*
 * Converts a BenefitsModel to and from a JSON object with the keys welfare_list, once_welfare_list
 * and banner. Each value goes through an element adapter taken from the Moshi instance at
 * construction. fromJson walks the object's names once, records which keys were present, and then
 * builds the model, filling absent keys from a default-constructed instance. toJson writes all
 * three keys in a fixed order.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BenefitsModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsModel>() {
    /**
     * The order of these strings fixes the indices 0, 1 and 2 that the when in fromJson switches
     * on, so reordering them would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("welfare_list", "once_welfare_list", "banner")

    private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BenefitsListModel::class.java), emptySet(), "welfareList")

    private val listOfBenefitsList2ModelAdapter: JsonAdapter<List<BenefitsList2Model>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BenefitsList2Model::class.java), emptySet(), "welfareList2")

    private val nullableLinkBannerWelfareModelAdapter: JsonAdapter<LinkBannerWelfareModel?> =
        moshi.adapter(LinkBannerWelfareModel::class.java, emptySet(), "banner")

    override fun fromJson(reader: JsonReader): BenefitsModel {
        reader.beginObject()
        var listOfWelfareList: List<BenefitsListModel>? = null
        var listOfWelfareList2: List<BenefitsList2Model>? = null
        var isSetWelfareList = false
        var isSetWelfareList2 = false
        var isSetBanner = false
        var banner: LinkBannerWelfareModel? = null
        // A repeated key is read again, and its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either list is rejected with JsonDataException rather than
                    // falling back to the default, so null and absence are handled differently.
                    listOfWelfareList = this.listOfBenefitsListModelAdapter.fromJson(reader)
                    if (listOfWelfareList == null) {
                        throw JsonDataException("Non-null value 'welfareList' was null at ${reader.path}")
                    }
                    isSetWelfareList = true
                }
                1 -> {
                    listOfWelfareList2 = this.listOfBenefitsList2ModelAdapter.fromJson(reader)
                    if (listOfWelfareList2 == null) {
                        throw JsonDataException("Non-null value 'welfareList2' was null at ${reader.path}")
                    }
                    isSetWelfareList2 = true
                }
                2 -> {
                    // The banner adapter is nullable, so a JSON null is accepted; because the flag
                    // is still set, an explicit null replaces the default banner.
                    banner = this.nullableLinkBannerWelfareModelAdapter.fromJson(reader)
                    isSetBanner = true
                }
            }
        }
        reader.endObject()

        // Properties absent from the JSON keep the model's default values
        var result = BenefitsModel()

        // The !! cannot fail, since each list flag is set only after its null check passed.
        // Example: {"banner":null} yields the default lists and a null banner.
        return BenefitsModel(if (isSetWelfareList) listOfWelfareList!! else result.welfareList,
            if (isSetWelfareList2) listOfWelfareList2!! else result.welfareList2,
            if (isSetBanner) banner else result.banner)
    }

    override fun toJson(writer: JsonWriter, benefitsModel: BenefitsModel?) {
        if (benefitsModel == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, benefitsModel.welfareList)
        writer.name("once_welfare_list")
        listOfBenefitsList2ModelAdapter.toJson(writer, benefitsModel.welfareList2)
        writer.name("banner")
        // When the banner is null, whether the name and a null reach the output depends on the
        // writer's serializeNulls setting.
        nullableLinkBannerWelfareModelAdapter.toJson(writer, benefitsModel.banner)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is exactly the length of GeneratedJsonAdapter(BenefitsModel): 21 + 13 + 1
        // characters.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("BenefitsModel").append(')')
        return sb.toString()
    }
}
