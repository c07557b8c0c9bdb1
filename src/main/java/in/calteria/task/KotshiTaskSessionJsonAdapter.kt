/*
 * Converts TaskSession to and from JSON with Moshi. fromJson reads each known key into a local
 * nullable variable and hands the address to the Addresses adapter obtained from the Moshi
 * instance. It then checks that the three required fields were found before calling the
 * constructor. toJson writes the six fields in the same order as the options table.
 */
package `in`.calteria.task

import com.calteria.pojo.Addresses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskSessionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TaskSession>("KotshiJsonAdapter(TaskSession)") {
    private val selectedAddressAdapter: JsonAdapter<Addresses> = moshi.adapter(Addresses::class.java, emptySet(),
        "selectedAddress")

    /**
     * The positions here are the indexes selectName returns, so the when branches 0 to 5 must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "parentTaskId",
        "globalTag", "selectedAddress")

    override fun fromJson(reader: JsonReader): TaskSession? {
        // A top-level JSON null yields a null TaskSession without reading an object.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var tag: String? = null
        var subTag: String? = null
        var funnelId: String? = null
        var parentTaskId: String? = null
        var globalTag: String? = null
        var selectedAddress: Addresses? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is skipped, so the field stays null; for funnelId and
                // globalTag this then counts as missing.
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else tag = reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else subTag = reader.nextString()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else funnelId = reader.nextString()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else parentTaskId = reader.nextString()
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else globalTag = reader.nextString()
                // The address is not null-checked here; whatever the Addresses adapter returns,
                // including null, is checked after the loop.
                5 -> selectedAddress = selectedAddressAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required fields are collected into one message rather than failing on the first,
        // e.g. an object with only tag reports funnelId, globalTag and selectedAddress together,
        // followed by the reader path.
        var _missingProperties: StringBuilder? = null
        if (funnelId == null) {
            _missingProperties = _missingProperties.appendNullableError("funnelId")
        }
        if (globalTag == null) {
            _missingProperties = _missingProperties.appendNullableError("globalTag")
        }
        if (selectedAddress == null) {
            _missingProperties = _missingProperties.appendNullableError("selectedAddress")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! casts cannot fail here, because the check above has already thrown for any null
        // required field.
        return TaskSession(
            tag,
            subTag,
            funnelId!!,
            parentTaskId,
            globalTag!!,
            selectedAddress!!)
    }

    /**
     * A null TaskSession is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: TaskSession?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Nullable tag, subTag and parentTaskId are passed to writer.value as is; whether a null
        // is emitted or the name is dropped depends on the writer's serializeNulls setting.
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("parentTaskId")
        writer.value(value.parentTaskId)
        writer.name("globalTag")
        writer.value(value.globalTag)
        writer.name("selectedAddress")
        // The address goes through the same delegate adapter used for reading, so both directions
        // share one Addresses format.
        selectedAddressAdapter.toJson(writer, value.selectedAddress)
        writer.endObject()
    }
}
