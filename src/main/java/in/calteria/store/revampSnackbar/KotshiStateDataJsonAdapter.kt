/*
 * Converts a StateData to and from a JSON object with two fields, snackBarTextData and
 * bottomSheetTextData. Each field is handled by its own Moshi adapter, obtained once when this
 * adapter is built. toJson writes a JSON null for a null model, and otherwise writes both fields
 * in a fixed order. fromJson accepts the fields in any order and skips unknown names. It then
 * requires both fields and throws JsonDataException if either is missing.
 */
package `in`.calteria.store.revampSnackbar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStateDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StateData>("KotshiJsonAdapter(StateData)") {

    private val snackBarTextDataAdapter: JsonAdapter<SnackBarTextData> = moshi.adapter(SnackBarTextData::class.java, emptySet(), "snackBarTextData")
    private val bottomSheetTextDataAdapter: JsonAdapter<BottomSheetTextData> = moshi.adapter(BottomSheetTextData::class.java, emptySet(), "bottomSheetTextData")

    /**
     * The option indices 0 and 1 must match the branches in fromJson, so reordering these names
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snackBarTextData", "bottomSheetTextData")

    override fun toJson(writer: JsonWriter, model: StateData?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("snackBarTextData")
        snackBarTextDataAdapter.toJson(writer, model.snackBarTextData)
        writer.name("bottomSheetTextData")
        bottomSheetTextDataAdapter.toJson(writer, model.bottomSheetTextData)
        writer.endObject()
    }

    @SuppressWarnings("unchecked") override fun fromJson(reader: JsonReader): StateData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var snackBarTextData: SnackBarTextData? = null
        var bottomSheetTextData: BottomSheetTextData? = null
        reader.beginObject()
        while (reader.hasNext()) {
        // selectName gives the index of a known name, or -1 for any other name, whose name and
        // value are then both skipped. If a key repeats, the last value wins.
        when (reader.selectName(options)) {
            0 -> snackBarTextData = snackBarTextDataAdapter.fromJson(reader)
            1 -> bottomSheetTextData = bottomSheetTextDataAdapter.fromJson(reader)
            else -> {
                reader.skipName()
                reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null unless a field is missing. Both checks always run, so the message
        // names every missing field. For example, {"snackBarTextData":{…}} fails with a message
        // naming bottomSheetTextData and the reader's current path. A field whose adapter returns
        // null counts as missing.
        var errorBuilder: StringBuilder? = null
        if (snackBarTextData == null) {
            errorBuilder = errorBuilder.appendNullableError("snackBarTextData")
        }
        if (bottomSheetTextData == null) {
            errorBuilder = errorBuilder.appendNullableError("bottomSheetTextData")
        }
        if (errorBuilder != null) {
          errorBuilder.append(" (at path ").append(reader.path).append(')')
          throw JsonDataException(errorBuilder.toString())
        }

        // These assertions cannot fail, because a null field has already caused the throw above.
        return StateData(snackBarTextData!!, bottomSheetTextData!!)
    }
}
