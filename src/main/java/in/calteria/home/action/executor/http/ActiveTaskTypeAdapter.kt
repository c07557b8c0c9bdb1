/*
 * Decodes an ActiveTask by reading the whole JSON value into a map and looking up its taskState
 * entry. It then passes that same map to the adapter for the matching subtype, taken from the
 * shared JsonParserProvider Moshi instance. Encoding writes nothing.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.di.JsonParserProvider
import logging.CrashlyticsLogger

/**
 * [JsonAdapter] that deserializes [ActiveTask] into the subtype selected by its task state.
 */
class ActiveTaskTypeAdapter : JsonAdapter<ActiveTask>() {
    override fun toJson(writer: JsonWriter, value: ActiveTask?) {
        // Serialization is not supported; nothing is written.
    }

    override fun fromJson(reader: JsonReader): ActiveTask? {
        // Reading the full value first means taskState can appear anywhere in the object. The cast
        // expects the value to be a JSON object.
        val readJsonValue = reader.readJsonValue() as Map<*, *>
        val explicitTypeValue = readJsonValue[ActiveTask.KEY_TASK_STATE]
        val moshi = JsonParserProvider.moshi

        return if (explicitTypeValue != null) {
            // An unlisted state such as "DONE" leaves adapter null, so fromJsonValue is skipped
            // and null is returned without a log entry.
            val adapter: JsonAdapter<out ActiveTask>? = when (explicitTypeValue) {
                "FINDING_RUNNER" -> moshi.adapter(LookingForPartnerTask::class.java)
                "NO_PARTNER_FOUND" -> moshi.adapter(NoPartnerFoundTask::class.java)
                "RIDE_IN_PROGRESS" -> moshi.adapter(RideInProgressTask::class.java)
                else -> null
            }
            adapter?.fromJsonValue(readJsonValue)
        } else {
            CrashlyticsLogger.logger.warning("Missing required property '${ActiveTask.KEY_TASK_STATE}' in (pillion active tasks) response.")
            null
        }
    }
}
