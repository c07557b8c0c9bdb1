/*
 * Reads and writes TaskTrackingModel as a JSON object through Moshi. The uiState and domainModel
 * fields go to adapters taken from the Moshi instance, and the seven other fields are read as
 * strings or an int. fromJson collects each recognised key into a local and rejects input whose
 * taskId, source or sessionId is missing or null. It then builds the model from those three and
 * copies in the optional fields, keeping constructor defaults where a key is absent. toJson writes
 * all nine keys in a fixed order, using the same names that options matches on.
 */
package `in`.calteria.revampedtasktracking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiTaskTrackingModelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskTrackingModel>("KotshiJsonAdapter(TaskTrackingModel)") {
    private val options: JsonReader.Options
    private val uiStateAdapter: JsonAdapter<TaskTrackingUIState>
    private val domainModelAdapter: JsonAdapter<TaskTrackingDomainModel>

    init {
        this.uiStateAdapter = moshi.adapter(TaskTrackingUIState::class.java, setOf(), "uiState")
        this.domainModelAdapter = moshi.adapter(TaskTrackingDomainModel::class.java, setOf(), "domainModel")
        // The position of each name here is the index selectName returns, so the when branches in
        // fromJson depend on this exact order; adding or reordering a name means renumbering them.
        this.options = JsonReader.Options.of("uiState", "taskId", "domainModel", "funnelId", "source", "pageId", "sessionId", "layoutVersion", "widgetIdWithPendingLoader")
    }

    @kotlin.Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TaskTrackingModel? {
        // A JSON null at the top level yields a null model instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var uiState: TaskTrackingUIState? = null
        var taskId: String? = null
        var domainModel: TaskTrackingDomainModel? = null
        // The Set flags record that a key was present even when its value was null, so an explicit
        // null can replace a non-null default in the copy step; uiState and pageId have no flag
        // and fall back to the default on null.
        var domainModelSet = false
        var funnelId: String? = null
        var funnelIdSet = false
        var source: String? = null
        var pageId: String? = null
        var sessionId: String? = null
        var layoutVersion: Int? = null
        var layoutVersionSet = false
        var widgetIdWithPendingLoader: String? = null
        var widgetIdWithPendingLoaderSet = false


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null result here is not kept: the copy step below replaces it with the
                // constructor's uiState.
                0 -> uiState = this.uiStateAdapter.fromJson(reader)

                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    taskId = reader.nextString()
                }

                2 -> {
                    domainModel = this.domainModelAdapter.fromJson(reader)
                    domainModelSet = true
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                    }
                    // Set even for a JSON null, so {"funnelId":null} produces a null funnelId
                    // rather than the constructor default.
                    funnelIdSet = true
                }

                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    source = reader.nextString()
                }

                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pageId = reader.nextString()
                }

                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    sessionId = reader.nextString()
                }

                7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    layoutVersion = reader.nextInt()
                    // Only set for a non-null number, so a null or absent layoutVersion keeps the
                    // default, which is why layoutVersion!! in the copy step cannot fail.
                    layoutVersionSet = true
                }

                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        widgetIdWithPendingLoader = reader.nextString()
                    }
                    widgetIdWithPendingLoaderSet = true
                }

                -1 -> {
                    // Unknown keys (index -1) are consumed together with their values so the loop
                    // resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Names of absent or null required fields accumulate here so one exception reports all of
        // them; for example, input holding only taskId names both source and sessionId.
        var missingRequiredPropertyLogicalOr: StringBuilder? = null
        if (taskId == null) {
            missingRequiredPropertyLogicalOr = missingRequiredPropertyLogicalOr.appendNullableError("taskId")
        }
        if (source == null) {
            missingRequiredPropertyLogicalOr = missingRequiredPropertyLogicalOr.appendNullableError("source")
        }
        if (sessionId == null) {
            missingRequiredPropertyLogicalOr = missingRequiredPropertyLogicalOr.appendNullableError("sessionId")
        }
        if (missingRequiredPropertyLogicalOr != null) {
            // reader.path adds the reader's location in the document to the message, which helps
            // when this model is nested in a larger payload.
            throw JsonDataException(missingRequiredPropertyLogicalOr.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            // Building with the three required fields first and then copying lets the constructor
            // supply defaults for every optional field the JSON left out; the !! calls are safe
            // because each null was rejected above.
            val result = TaskTrackingModel(taskId = taskId!!, source = source!!, sessionId = sessionId!!)
            return result.copy(
                    uiState = uiState ?: result.uiState,
                    domainModel = if (domainModelSet) domainModel else result.domainModel,
                    funnelId = if (funnelIdSet) funnelId else result.funnelId,
                    pageId = pageId ?: result.pageId,
                    layoutVersion = if (layoutVersionSet) layoutVersion!! else result.layoutVersion,
                    widgetIdWithPendingLoader = if (widgetIdWithPendingLoaderSet) widgetIdWithPendingLoader else result.widgetIdWithPendingLoader
            )
        }
    }

    override fun toJson(writer: JsonWriter, model: TaskTrackingModel?) {
        if (model == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("uiState")
            // Nested values use the same adapters as reading, so both directions agree on their
            // shape.
            this.uiStateAdapter.toJson(writer, model.uiState)
            writer.name("taskId").value(model.taskId)
            writer.name("domainModel")
            this.domainModelAdapter.toJson(writer, model.domainModel)
            writer.name("funnelId").value(model.funnelId)
            writer.name("source").value(model.source)
            writer.name("pageId").value(model.pageId)
            writer.name("sessionId").value(model.sessionId)
            writer.name("layoutVersion").value(model.layoutVersion)
            writer.name("widgetIdWithPendingLoader").value(model.widgetIdWithPendingLoader)
            writer.endObject()
        }
    }
}
