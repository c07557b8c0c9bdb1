/*
 * Converts ShowDDDInfoBottomSheet to and from a JSON object that holds a nested dddInfo object and
 * a type label. The nested value is handled by a DDDInfo adapter obtained from the Moshi instance
 * given to the constructor. On write, the type is always the fixed string DDD_INFO_BOTTOMSHEET
 * rather than any property. On read, the type is consumed and dropped, and only dddInfo is
 * required.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.revampedtasktracking.data.remotemodels.DDDInfo
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiShowDDDInfoBottomSheetJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<ShowDDDInfoBottomSheet>("KotshiJsonAdapter(ShowDDDInfoBottomSheet)") {
    /**
     * Resolved once, when this adapter is built, and reused for every read and write of the nested
     * value.
     */
    private val dddInfoAdapter: JsonAdapter<DDDInfo> = moshi.adapter(DDDInfo::class.java, emptySet(), "dddInfo")

    private val options: JsonReader.Options = JsonReader.Options.of("dddInfo", "type")

    override fun toJson(writer: JsonWriter, showdddinfobottomsheet: ShowDDDInfoBottomSheet?) {
        if (showdddinfobottomsheet == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type").value("DDD_INFO_BOTTOMSHEET")
        writer.name("dddInfo")
        dddInfoAdapter.toJson(writer, showdddinfobottomsheet.dddInfo)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ShowDDDInfoBottomSheet? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var dddInfo: DDDInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter decides how the value's tokens are consumed. If it yields
                // null, the check after the loop reports dddInfo as missing.
                0 -> dddInfo = dddInfoAdapter.fromJson(reader)
                // the type label is consumed but not stored
                1 -> reader.nextString()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var errors: StringBuilder? = null
        if (dddInfo == null) {
            errors = errors.appendNullableError("dddInfo")
        }
        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ShowDDDInfoBottomSheet(
            dddInfo = dddInfo!!
        )
    }
}
