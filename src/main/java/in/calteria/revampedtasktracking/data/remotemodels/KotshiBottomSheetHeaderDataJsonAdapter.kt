/*
 * Moshi JSON adapter that reads and writes BottomSheetHeaderData by hand. Nested objects are
 * delegated to the Moshi adapters for TrackingStatus, SosButtonData and TrackEtaCard, and the
 * simple values are read inline. fromJson collects each recognised key into a local value plus a
 * "Set" flag. It then builds the object with only trackingStatus and copies in just the fields
 * whose flag is set, so keys absent from the JSON keep the data class defaults. toJson writes all
 * nine keys in a fixed order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBottomSheetHeaderDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BottomSheetHeaderData>("KotshiJsonAdapter(BottomSheetHeaderData)") {
    
    private val trackingStatusAdapter: JsonAdapter<TrackingStatus> = moshi.adapter(TrackingStatus::class.java, setOf(), "trackingStatus")
    private val sosButtonDataAdapter: JsonAdapter<SosButtonData> = moshi.adapter(SosButtonData::class.java, setOf(), "sosButtonData")
    private val trackEtaCardAdapter: JsonAdapter<TrackEtaCard> = moshi.adapter(TrackEtaCard::class.java, setOf(), "trackEtaCard")
    
    /**
     * The position of each name in this list is the index that selectName returns. The numbered
     * branches in fromJson depend on this order, so a name must not be reordered here without also
     * changing the matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trackingStatus", "headerAlpha", "showDragHelpText", "showRecenterButton", "animateToggleButton", "sosButtonData", "trackEtaCard", "bottomSheetFTUEData", "viewTypeForBaseAdapter")
    
    override fun fromJson(reader: JsonReader): BottomSheetHeaderData? {
        // A JSON null for the whole object yields null instead of an object.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var trackingStatus: TrackingStatus? = null
        var sosButtonData: SosButtonData? = null
        var trackEtaCard: TrackEtaCard? = null
        var bottomSheetFTUEData: String? = null
        var viewTypeForBaseAdapter: String? = null
        var headerAlpha: Float = 0f
        var headerAlphaSet: Boolean = false
        var showDragHelpText: Boolean = false
        var showDragHelpTextSet: Boolean = false
        var showRecenterButton: Boolean = false
        var showRecenterButtonSet: Boolean = false
        var animateToggleButton: Boolean = false
        var animateToggleButtonSet: Boolean = false
        var sosButtonDataSet: Boolean = false
        var trackEtaCardSet: Boolean = false
        var bottomSheetFTUEDataSet: Boolean = false
        var viewTypeForBaseAdapterSet: Boolean = false
        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                // trackingStatus has no Set flag because it is the only value passed to the
                // constructor, so an absent key leaves it null.
                0 -> trackingStatus = trackingStatusAdapter.fromJson(reader)
                1 -> {
                    // For the primitive fields, a JSON null is skipped without setting the flag.
                    // For example, {"headerAlpha":null} keeps the default headerAlpha, just as an
                    // absent key would.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    headerAlpha = reader.nextFloat()
                    headerAlphaSet = true
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    showDragHelpText = reader.nextBoolean()
                    showDragHelpTextSet = true
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    showRecenterButton = reader.nextBoolean()
                    showRecenterButtonSet = true
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    animateToggleButton = reader.nextBoolean()
                    animateToggleButtonSet = true
                }
                5 -> {
                    // The flag is set even when the nested adapter returns null, so an explicit
                    // JSON null replaces the default with null.
                    sosButtonData = sosButtonDataAdapter.fromJson(reader)
                    sosButtonDataSet = true
                }
                6 -> {
                    trackEtaCard = trackEtaCardAdapter.fromJson(reader)
                    trackEtaCardSet = true
                }
                7 -> {
                    // Unlike the primitive branches, a JSON null still marks the string as set, so
                    // the copy below stores null rather than the default.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bottomSheetFTUEData = reader.nextString()
                    }
                    bottomSheetFTUEDataSet = true
                }

                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        viewTypeForBaseAdapter = reader.nextString()
                    }
                    viewTypeForBaseAdapterSet = true
                }

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields from the server
                    // do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Building with only trackingStatus lets the constructor fill in its defaults, and copy
        // then overrides just the fields that were read. For example,
        // {"trackingStatus":{...},"showRecenterButton":true} keeps the default headerAlpha and the
        // other defaults, and changes only showRecenterButton.
        val result = BottomSheetHeaderData(
            trackingStatus = trackingStatus
        )
        return result.copy(headerAlpha = if (headerAlphaSet) headerAlpha else result.headerAlpha,
                          showDragHelpText = if (showDragHelpTextSet) showDragHelpText else result.showDragHelpText,
                          showRecenterButton = if (showRecenterButtonSet) showRecenterButton else result.showRecenterButton,
                          animateToggleButton = if (animateToggleButtonSet) animateToggleButton else result.animateToggleButton,
                          sosButtonData = if (sosButtonDataSet) sosButtonData else result.sosButtonData,
                          trackEtaCard = if (trackEtaCardSet) trackEtaCard else result.trackEtaCard,
                          bottomSheetFTUEData = if (bottomSheetFTUEDataSet) bottomSheetFTUEData else result.bottomSheetFTUEData,
                          viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter
        )

    }

    override fun toJson(writer: JsonWriter, value: BottomSheetHeaderData?) {
        // A null value is written as JSON null, which matches the null check at the start of
        // fromJson.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, and each one is written on every
        // call whatever its value, so the output can be read back by fromJson.
        writer.name("trackingStatus")
        trackingStatusAdapter.toJson(writer, value.trackingStatus)
        
        writer.name("headerAlpha")
        writer.value(value.headerAlpha)
        writer.name("showDragHelpText")
        writer.value(value.showDragHelpText)
        writer.name("showRecenterButton")
        writer.value(value.showRecenterButton)
        writer.name("animateToggleButton")
        writer.value(value.animateToggleButton)
        writer.name("sosButtonData")
        sosButtonDataAdapter.toJson(writer, value.sosButtonData)
        writer.name("trackEtaCard")
        trackEtaCardAdapter.toJson(writer, value.trackEtaCard)
        writer.name("bottomSheetFTUEData")

        writer.value(value.bottomSheetFTUEData)

        writer.name("viewTypeForBaseAdapter")
        writer.value(value.viewTypeForBaseAdapter)

        writer.endObject()

    }
}
