/*
 * Reads and writes TrackInfo as a JSON object through Moshi. fromJson walks the object's keys and
 * matches each one by its position in the options table. It reads the primitives itself and hands
 * the nested data and styling objects to adapters that Moshi supplies when this adapter is built.
 * Once the object closes, any missing required values (version, data, id) are gathered into one
 * JsonDataException. Otherwise the object is built, and the optional disabled and styling are
 * applied only if their keys appeared. toJson writes all six keys in a fixed order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [TrackInfo]. */
class KotshiTrackInfoJsonAdapter(moshi: Moshi): NamedJsonAdapter<TrackInfo>("KotshiJsonAdapter(TrackInfo)") {

    /**
     * selectName returns the position of the matched name in this table, so index 0 is version and
     * index 5 is styling. This order must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version",
        "data",
        "id",
        "disabled",
        "type",
        "styling"
    )

    private val dataAdapter: JsonAdapter<TrackInfoData> = moshi.adapter(
        TrackInfoData::class.java, emptySet(), "data"
    )

    private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(
        CustomStyling::class.java, emptySet(), "styling"
    )

    override fun fromJson(reader: JsonReader): TrackInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // version is a non-null Int, so 0 cannot mean absent. versionSupplied records whether a
        // non-null number was actually read.
        var version: Int = 0
        var versionSupplied: Boolean = false
        var data: TrackInfoData? = null
        var trackId: String? = null
        var disabled: Boolean? = null
        var disabledSupplied: Boolean = false
        var type: String? = null
        var styling: CustomStyling? = null
        var stylingSupplied: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null version is skipped without setting versionSupplied, so the check
                    // below reports it as missing.
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    version = reader.nextInt()
                    versionSupplied = true
                }
                1 -> {
                    data = dataAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    trackId = reader.nextString()
                }
                3 -> {
                    // An explicit null still counts as supplied, so it replaces the constructor
                    // default with null. An absent key leaves the default in place.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else disabled = reader.nextBoolean()
                    disabledSupplied = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue()
                        continue
                    }
                    type = reader.nextString()
                }
                5 -> {
                    styling = stylingAdapter.fromJson(reader)
                    stylingSupplied = true
                }
                else -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Errors are appended to one builder, so a body that lacks both data and id reports both
        // at once. trackId is reported together with its JSON key, id.
        var fieldErrors: StringBuilder? = null
        if (!versionSupplied) fieldErrors = fieldErrors.appendNullableError("version")
        if (data == null) fieldErrors = fieldErrors.appendNullableError("data")
        if (trackId == null) fieldErrors = fieldErrors.appendNullableError("trackId", "id")
        if (fieldErrors != null) throw JsonDataException("$fieldErrors (at path ${reader.path})")
        // disabled and styling are left out of the constructor so that its defaults apply. copy
        // then swaps in the read values only for keys that appeared. For example, "disabled": null
        // gives null, while no key keeps the default.
        return TrackInfo(
            version = version,
            data = data!!,
            trackId = trackId!!,
            viewTypeForBaseAdapter = type
        ).let {
            it.copy(
                disabled = if (disabledSupplied) disabled else it.disabled,
                styling = if (stylingSupplied) styling else it.styling
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackInfo?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("version")
        writer.value(value_.version)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("id")
        writer.value(value_.trackId)
        writer.name("disabled")
        writer.value(value_.disabled)
        writer.name("type")
        writer.value(value_.viewTypeForBaseAdapter)
        writer.name("styling")
        stylingAdapter.toJson(writer, value_.styling)
        writer.endObject()
    }
}
