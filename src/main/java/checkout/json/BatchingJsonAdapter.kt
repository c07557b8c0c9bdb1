/*
 * Converts a Batching model to and from a JSON object with the keys data, event_meta, disable,
 * type and styling, and hands nested values to adapters taken from the supplied Moshi instance.
 * fromJson reads each key into a local and records which optional keys appeared. It then checks
 * that data is present, builds the object with the constructor and overlays the seen optional
 * values with copy. toJson casts and forwards to writeBatching, which emits all five keys in a
 * fixed order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.BatchData
import `in`.core.checkout.model.Batching
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class BatchingJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(Batching)") {
    /**
     * Nested adapters are looked up once at construction and reused for every read and write.
     */
    private val dataAdapter: JsonAdapter<BatchData?> =
        moshi.adapter(BatchData::class.java, emptySet(), "data")
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, String::class.java
        ), emptySet(), "eventMeta"
    )
    private val stylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these names without renumbering the branches would swap fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")

    override fun fromJson(reader: JsonReader): Batching? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<Batching>()
        }
        reader.beginObject()
        var data: BatchData? = null
        var eventMeta: Map<String, String>? = null
        // The *Set flags tell an absent key apart from an explicit JSON null, so only keys that
        // appeared replace the constructor defaults.
        var eventMetaSet = false
        var disable: Boolean? = null
        var disableSet = false
        var type: String? = null
        var typeSet = false
        var styling: CustomStyling? = null
        var error: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                }

                1 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = true
                }

                2 -> {
                    // A null disable still marks the key as seen, so {"disable": null} ends with
                    // disabled = null rather than the default.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disable = reader.nextBoolean()
                    }
                    disableSet = true
                }

                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                    typeSet = true
                }

                4 -> {
                    styling = stylingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null data value and a missing data key both fail here; with duplicate keys the last
        // one wins, so a trailing "data": null also fails.
        if (data == null) {
            error = error.appendNullableError("data")
        }
        if (error != null) {
            throw JsonDataException(
                error.append(" (at path ").append(reader.getPath())
                    .append(')')
                    .toString()
            )
        }

        // The cast cannot fail because data was checked above.
        var _result = Batching(
            (data) as BatchData, styling = styling
        )

        // Each copy builds a new instance and runs only for a key that appeared in the input.
        if (eventMetaSet) _result = _result.copy(eventMeta = eventMeta)
        if (disableSet) _result = _result.copy(disabled = disable)
        if (typeSet) _result = _result.copy(viewTypeForBaseAdapter = type)

        return _result
    }

    /**
     * All five names are written even for null fields; the writer's null serialization setting
     * decides whether those entries appear in the output.
     */
    fun writeBatching(writer: JsonWriter, value_: Batching?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("data")
            dataAdapter.toJson(writer, value_.batchData())
            writer.name("event_meta")
            eventMetaAdapter.toJson(writer, value_.eventMeta)
            writer.name("disable")
            writer.value(value_.disabled)
            writer.name("type")
            writer.value(value_.viewTypeForBaseAdapter)
            writer.name("styling")
            stylingAdapter.toJson(writer, value_.styling)
            writer.endObject()
        }
    }

    /**
     * Any non-null value that is not a Batching throws ClassCastException here.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        writeBatching(writer, value_ as Batching?)
    }

}
