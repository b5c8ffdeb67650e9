/*
 * Converts JSON objects to and from BenefitsList2Model by hand. fromJson reads keys in any order
 * into nullable locals, then builds the model, taking each missing field from a
 * default-constructed instance. toJson writes all nine fields back under the same snake_case keys.
 * Both directions share one Int adapter and one String adapter, taken from the Moshi instance
 * passed to the constructor.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BenefitsList2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsList2Model>() {

    /**
     * The key order here fixes the indexes that selectName returns, so the when branches in
     * fromJson depend on it. Inserting a key before "icon" would make icon index 7, which would
     * send icon values into the actionName branch.
     */
    private val options = JsonReader.Options.of("id", "unit", "reward_value", "status_code", "task_name", "desc", "icon", "action_name", "action")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "unit")

    override fun fromJson(reader: JsonReader): BenefitsList2Model {
        reader.beginObject()

        // This instance is built only to supply fallback values. A key missing from the input
        // leaves its local null, and the constructor call below then takes this instance's value
        // instead.
        val myClass = BenefitsList2Model()

        var id: Int? = null
        var unit: String? = null
        var rewardValue: Int? = null
        var statusCode: String? = null
        var taskName: String? = null
        var desc: String? = null
        var icon: String? = null
        var actionName: String? = null
        var action: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but whose value the adapter reads as null is rejected with
                // a JsonDataException that carries the reader path. An absent key is treated
                // differently and falls back to the default.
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

                7 -> actionName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'actionName' was null at ${reader.path}")

                8 -> action = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'action' was null at ${reader.path}")

                -1 -> {
                    // Unknown keys are skipped name first, then value, so nested objects or arrays
                    // under them are consumed whole. For {"id": 5, "extra": [1]} only id is set,
                    // and every other field comes from the defaults.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return BenefitsList2Model(
            id = id ?: myClass.id,
            unit = unit ?: myClass.unit,
            rewardValue = rewardValue ?: myClass.rewardValue,
            statusCode = statusCode ?: myClass.statusCode,
            taskName = taskName ?: myClass.taskName,
            desc = desc ?: myClass.desc,
            icon = icon ?: myClass.icon,
            actionName = actionName ?: myClass.actionName,
            action = action ?: myClass.action,
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitsList2Model?) {
        // Only non-null values are accepted; callers writing nullable values need the adapter
        // wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, default or not, under the same keys fromJson reads, so the
        // output parses back to the same values.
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
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BenefitsList2Model)"
}
