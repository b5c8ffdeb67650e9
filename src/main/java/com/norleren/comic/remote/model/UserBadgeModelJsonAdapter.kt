/*
 * Reads and writes UserBadgeModel, whose four BadgeItemModel fields map to the keys pay, feedback,
 * task_daily and message_center. One shared nullable adapter decodes every field, so a JSON null
 * is stored instead of rejected. Per-field flags record which keys appeared. The result is a copy
 * of a default instance with only those fields replaced.
 */
package com.norleren.comic.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserBadgeModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserBadgeModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("pay", "feedback", "task_daily", "message_center")

    private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> =
        moshi.adapter(BadgeItemModel::class.java, emptySet(), "pay")

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        // Each flag separates a key sent as null from a key that never appeared. With the current
        // defaults both cases end up null, but the flags ensure a non-null default would not be
        // replaced by null for an absent key.
        var payIsSet = false
        var feedbackIsSet = false
        var taskDailyIsSet = false
        var messageIsSet = false

        var pay: BadgeItemModel? = null
        var feedback: BadgeItemModel? = null
        var taskDaily: BadgeItemModel? = null
        var message: BadgeItemModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again, and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    pay = nullableBadgeItemModelAdapter.fromJson(reader)
                    payIsSet = true
                }
                1 -> {
                    feedback = nullableBadgeItemModelAdapter.fromJson(reader)
                    feedbackIsSet = true
                }
                2 -> {
                    taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
                    taskDailyIsSet = true
                }
                3 -> {
                    message = nullableBadgeItemModelAdapter.fromJson(reader)
                    messageIsSet = true
                }
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Properties absent from the JSON keep the model's defaults
        val defaults = UserBadgeModel()
        // Example: for {"pay":null,"feedback":{...}}, payIsSet and feedbackIsSet become true. So
        // pay is null and feedback is the decoded item, while the absent taskDaily and message
        // come from defaults.
        return defaults.copy(
            pay = if (payIsSet) pay else defaults.pay,
            feedback = if (feedbackIsSet) feedback else defaults.feedback,
            taskDaily = if (taskDailyIsSet) taskDaily else defaults.taskDaily,
            message = if (messageIsSet) message else defaults.message
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserBadgeModel?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pay")
        nullableBadgeItemModelAdapter.toJson(writer, value_.pay)
        writer.name("feedback")
        nullableBadgeItemModelAdapter.toJson(writer, value_.feedback)
        writer.name("task_daily")
        nullableBadgeItemModelAdapter.toJson(writer, value_.taskDaily)
        writer.name("message_center")
        nullableBadgeItemModelAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserBadgeModel)"
}
