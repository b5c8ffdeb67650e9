/*
 * Converts JSON objects to and from BenefitsListModel by hand. fromJson collects the twelve known
 * keys into nullable locals and skips unknown ones. It then constructs the model, using the class
 * defaults for any key not seen. toJson writes every field back under the same snake_case names,
 * so the two methods read and write one shared key set.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BenefitsListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsListModel>() {

    /**
     * Indexes 0 to 11 here must line up with the when branches in fromJson. max, progress and
     * progress_unit sit at 7, 8 and 9, so reordering this list sends values into the wrong locals.
     */
    private val options = JsonReader.Options.of("id", "unit", "reward_value", "status_code", "task_name", "desc", "icon", "max", "progress", "progress_unit", "action_name", "action")

    /**
     * One Int adapter serves id, reward_value, max and progress, and one String adapter serves the
     * other eight keys. Both are resolved once, when this adapter instance is created.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): BenefitsListModel {
        reader.beginObject()

        // The shown defaults make the fallback 0 for the Int fields and an empty string for the
        // String fields. For example, {"id": 3, "max": 10} yields id 3, max 10, progress 0 and an
        // empty progressUnit.
        val myClass = BenefitsListModel()

        var id: Int? = null
        var unit: String? = null
        var rewardValue: Int? = null
        var statusCode: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var max: Int? = null
        var progress: Int? = null
        var progressUnit: String? = null
        var actionName: String? = null
        var action: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null that the adapter returns as null throws a
                // JsonDataException with the reader path. Only a key that is entirely absent gets
                // the default.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")

                1 -> unit = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'unit' was null at ${reader.path}")

                2 -> rewardValue = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'rewardValue' was null at ${reader.path}")

                3 -> statusCode = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'statusCode' was null at ${reader.path}")

                4 -> taskName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'taskName' was null at ${reader.path}")

                5 -> desc = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'desc' was null at ${reader.path}")

                6 -> icon = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'icon' was null at ${reader.path}")

                7 -> max = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'max' was null at ${reader.path}")

                8 -> progress = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'progress' was null at ${reader.path}")

                9 -> progressUnit = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'progressUnit' was null at ${reader.path}")

                10 -> actionName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'actionName' was null at ${reader.path}")

                11 -> action = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")

                -1 -> {
                    // For keys outside the options list, both the name and its whole value,
                    // including nested structures, are consumed so the loop can continue to the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject must follow the loop so the reader is left after this object's closing brace
        // for whatever read comes next.
        reader.endObject()
        return BenefitsListModel(
            id = id ?: myClass.id,
            unit = unit ?: myClass.unit,
            rewardValue = rewardValue ?: myClass.rewardValue,
            statusCode = statusCode ?: myClass.statusCode,
            taskName = taskName ?: myClass.taskName,
            desc = desc ?: myClass.desc,
            icon = icon ?: myClass.icon,
            max = max ?: myClass.max,
            progress = progress ?: myClass.progress,
            progressUnit = progressUnit ?: myClass.progressUnit,
            actionName = actionName ?: myClass.actionName,
            action = action ?: myClass.action,
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitsListModel?) {
        // A null value is not written as JSON null; it throws here unless the adapter is wrapped
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All twelve fields are always written in a fixed order, including ones still at their
        // defaults, so the output never omits a key that fromJson reads.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("task_name")
        stringAdapter.toJson(writer, value.taskName)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("progress")
        intAdapter.toJson(writer, value.progress)
        writer.name("progress_unit")
        stringAdapter.toJson(writer, value.progressUnit)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsListModel)"
}
