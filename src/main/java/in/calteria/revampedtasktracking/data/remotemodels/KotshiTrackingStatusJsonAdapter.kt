/*
 * Reads a tracking-status JSON object into TrackingStatus and writes it back, using Moshi, with no
 * required keys and no missing-property check. While reading, values go into local variables.
 * After the object closes, a TrackingStatus built with only animationIconUrl supplies the other
 * properties, and copy() replaces those the JSON supplied. Absence is handled differently for each
 * property: some keys override the default even with an explicit null, active_component also falls
 * back when null, and animation_icon_url never uses a default. map_data and active_component go
 * through adapters fetched from Moshi.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.MapDataTimeTracker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackingStatusJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackingStatus>("KotshiJsonAdapter(TrackingStatus)") {

    private val mapDataAdapter: JsonAdapter<MapDataTimeTracker?> = moshi.adapter<MapDataTimeTracker?>(MapDataTimeTracker::class.java, setOf(), "mapData")
    private val activeComponentAdapter: JsonAdapter<MapOrAnimation?> = moshi.adapter<MapOrAnimation?>(MapOrAnimation::class.java, setOf(), "activeComponent")

    private val options: JsonReader.Options = JsonReader.Options.of(
            "animation_url",
            "nav_sdk_trip_name",
            "map_data",
            "animation_icon_url",
            "hide_eta_on_marker",
            "active_component"
    )

    override fun fromJson(reader: JsonReader): TrackingStatus? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()

        // The "present" flags record which keys appeared, so absent ones keep the model's defaults
        var animationUrlPresent = false
        var animationUrlResult: String? = null
        var navSdkTripNamePresent = false
        var navSdkTripNameResult: String? = null
        var mapDataPresent = false
        var mapDataResult: MapDataTimeTracker? = null
        var hideEtaOnMarkerPresent = false
        var hideEtaOnMarkerResult: Boolean? = null

        var animationIconUrlResult: String? = null

        var activeComponentResult: MapOrAnimation? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        animationUrlResult = reader.nextString()
                    }
                    // Set even when the value was null, so {"animation_url": null} gives a null
                    // animationUrl, while omitting the key keeps the constructor's value.
                    animationUrlPresent = true
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        navSdkTripNameResult = reader.nextString()
                    }
                    navSdkTripNamePresent = true
                }

                // also() runs the adapter read before true is assigned, so the flag is set for any
                // map_data key, including an explicit null.
                2 -> mapDataPresent = true.also {
                    mapDataResult = mapDataAdapter.fromJson(reader)
                }

                // This key has no presence flag: an absent or null animation_icon_url both give
                // null, because the value is passed straight to the constructor below.
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        animationIconUrlResult = reader.nextString()
                    }
                }


                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        hideEtaOnMarkerResult = reader.nextBoolean()
                    }
                    hideEtaOnMarkerPresent = true
                }

                // This key has no presence flag. A null value and a missing key are treated alike
                // by the elvis fallback in copy().
                5 -> activeComponentResult = activeComponentAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so every value not taken from the JSON comes from this
        // constructor call.
        val trackingStatusResult = TrackingStatus(
            animationIconUrl = animationIconUrlResult
        )
        // For example, {"hide_eta_on_marker": true} changes only hideEtaOnMarker and leaves the
        // other properties as constructed.
        return trackingStatusResult.copy(
                animationUrl = if (animationUrlPresent) animationUrlResult else trackingStatusResult.animationUrl,
                navSdkTripName = if (navSdkTripNamePresent) navSdkTripNameResult else trackingStatusResult.navSdkTripName,
                mapData = if (mapDataPresent) mapDataResult else trackingStatusResult.mapData,
                hideEtaOnMarker = if (hideEtaOnMarkerPresent) hideEtaOnMarkerResult else trackingStatusResult.hideEtaOnMarker,
                activeComponent = activeComponentResult ?: trackingStatusResult.activeComponent
        )
    }


    override fun toJson(writer: JsonWriter, value: TrackingStatus?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Writes all six keys whether or not they were set, passing nulls to the writer or to the
        // nested adapters.
        writer.beginObject()
        writer.name("animation_url")
        writer.value(value.animationUrl)
        writer.name("nav_sdk_trip_name")
        writer.value(value.navSdkTripName)
        writer.name("map_data")

        mapDataAdapter.toJson(
            writer,
            value.mapData
        )
        writer.name("animation_icon_url")
        writer.value(value.animationIconUrl)


        writer.name("hide_eta_on_marker")
        writer.value(value.hideEtaOnMarker)
        writer.name("active_component")
        activeComponentAdapter.toJson(writer, value.activeComponent)
        writer.endObject()
    }

}
