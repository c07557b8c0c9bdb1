/*
 * Converts RevampSnackBarInfo to and from JSON with Moshi's streaming reader and writer, and
 * treats all seven of its properties as required. fromJson walks the object and collects each
 * field into a local nullable slot. The SpanText title and the OfferState list go to adapters
 * obtained from the Moshi instance at construction. It then throws one JsonDataException that
 * names every slot still null. toJson writes the same seven keys in a fixed order and reuses the
 * two delegate adapters.
 */
package `in`.calteria.store.revampSnackbar

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRevampSnackBarInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RevampSnackBarInfo>("KotshiJsonAdapter(RevampSnackBarInfo)") {
    private val bottomSheetTitleDataAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "bottomSheetTitleData")
    /**
     * Built with Types.newParameterizedType so Moshi resolves an adapter for List<OfferState>
     * rather than a raw List.
     */
    private val offerStatesAdapter: JsonAdapter<List<OfferState>> = moshi.adapter(Types.newParameterizedType(List::class.java, OfferState::class.java), emptySet(), "offerStates")
    /**
     * Names match by position: the index selectName returns is the branch number in fromJson's
     * when, so any reordering or addition here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snackBarBgColor", "snackBarProgressBarColor", "bottomSheetProgressBarColor", "bottomSheetTitleBgColor", "bottomSheetTitleData", "bottomSheetTitleIcon", "offerStates")

    override fun fromJson(reader: JsonReader): RevampSnackBarInfo? {
        // A JSON null for the whole object gives a null result instead of an error, and nextNull
        // consumes the token.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var snackBarBgColor_: String? = null
        var snackBarProgressBarColor_: String? = null
        var bottomSheetProgressBarColor_: String? = null
        var bottomSheetTitleBgColor_: String? = null
        var bottomSheetTitleData_: SpanText? = null
        var bottomSheetTitleIcon_: String? = null
        var offerStates_: List<OfferState>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is consumed and leaves the slot untouched. It therefore counts
                // as missing unless the key appeared earlier with a value:
                // {"snackBarBgColor":"#fff","snackBarBgColor":null} keeps "#fff".
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else snackBarBgColor_ = reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else snackBarProgressBarColor_ = reader.nextString()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else bottomSheetProgressBarColor_ = reader.nextString()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else bottomSheetTitleBgColor_ = reader.nextString()
                // The delegate's result is stored as it is. If it returns null, the checks below
                // report the field as missing, and a repeated key overwrites the earlier value.
                4 -> bottomSheetTitleData_ = bottomSheetTitleDataAdapter.fromJson(reader)
                5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() 
                    else bottomSheetTitleIcon_ = reader.nextString()
                6 -> offerStates_ = offerStatesAdapter.fromJson(reader)
                -1 -> { 
                    // selectName does not consume an unmatched name, so the name is skipped here
                    // along with its value, and unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are gathered into one message instead of failing at the first.
        // appendNullableError creates the builder on first use, so result stays null when every
        // field is present.
        var result: StringBuilder? = null
        if (snackBarBgColor_ == null) {
            result = result.appendNullableError("snackBarBgColor")
        }
        if (snackBarProgressBarColor_ == null) {
            result = result.appendNullableError("snackBarProgressBarColor")
        }
        if (bottomSheetProgressBarColor_ == null) {
            result = result.appendNullableError("bottomSheetProgressBarColor")
        }
        if (bottomSheetTitleBgColor_ == null) {
            result = result.appendNullableError("bottomSheetTitleBgColor")
        }
        if (bottomSheetTitleData_ == null) {
            result = result.appendNullableError("bottomSheetTitleData")
        }
        if (bottomSheetTitleIcon_ == null) {
            result = result.appendNullableError("bottomSheetTitleIcon")
        }
        if (offerStates_ == null) {
            result = result.appendNullableError("offerStates")
        }
        if (result != null) {
            // Thrown after endObject, so the whole object has been consumed and reader.path points
            // to where it sat in the document.
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The casts cannot fail, because every slot was checked for null above.
        return RevampSnackBarInfo(
            snackBarBgColor = snackBarBgColor_ as String,
            snackBarProgressBarColor = snackBarProgressBarColor_ as String,
            bottomSheetProgressBarColor = bottomSheetProgressBarColor_ as String,
            bottomSheetTitleBgColor = bottomSheetTitleBgColor_ as String,
            bottomSheetTitleData = bottomSheetTitleData_ as SpanText,
            bottomSheetTitleIcon = bottomSheetTitleIcon_ as String,
            offerStates = offerStates_ as List<OfferState>
        )
    }

    override fun toJson(writer: JsonWriter, value: RevampSnackBarInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val info = value
        writer.beginObject()
        writer.name("snackBarBgColor")
        writer.value(info.snackBarBgColor)
        writer.name("snackBarProgressBarColor")
        writer.value(info.snackBarProgressBarColor)
        writer.name("bottomSheetProgressBarColor")
        writer.value(info.bottomSheetProgressBarColor)
        writer.name("bottomSheetTitleBgColor")
        writer.value(info.bottomSheetTitleBgColor)
        writer.name("bottomSheetTitleData")
        bottomSheetTitleDataAdapter.toJson(writer, info.bottomSheetTitleData)
        writer.name("bottomSheetTitleIcon")
        writer.value(info.bottomSheetTitleIcon)
        writer.name("offerStates")
        offerStatesAdapter.toJson(writer, info.offerStates)
        writer.endObject()
    }
}
