/*
 * Converts MapDataTimeTracker to and from JSON with Moshi, reading and writing a fixed set of
 * fourteen keys. Scalar fields are read directly from the JsonReader, while lists, maps and
 * ListingLocation values are handed to Moshi adapters that are built once in the constructor and
 * reused for every call. Reading accepts any subset of the keys: a missing key or an explicit JSON
 * null leaves that constructor argument null, and unrecognised keys are skipped. Writing always
 * emits all fourteen names in the same order as the options table.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiMapDataTimeTrackerJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<MapDataTimeTracker>("KotshiJsonAdapter(MapDataTimeTracker)") {

  /**
   * Each collection adapter is looked up from Moshi once per adapter instance; the third argument
   * is the property name Moshi can use in its error messages, not the JSON key that is matched.
   */
  private val focusMarkersAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, String::class.java),
    emptySet(), "focusMarkers"
  )

  /**
   * Map values are requested as boxed java.lang.Long because a generic type argument cannot be the
   * primitive long.
   */
  private val etaAdapter: JsonAdapter<Map<String, Long>?> = moshi.adapter(
    Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Long::class.javaObjectType), emptySet(), "eta"
  )

  private val rippleMarkersAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, String::class.java),
    emptySet(), "rippleMarkers")

  private val routeAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, String::class.java),
    emptySet(), "route")

  /**
   * Marker values are decoded by whatever adapter Moshi has registered for Stop.
   */
  private val markersAdapter: JsonAdapter<Map<String, Stop>?> = moshi.adapter(
    Types.newParameterizedType(MutableMap::class.java, String::class.java, Stop::class.java),
    emptySet(), "markers")

  private val pickupAddressesAdapter: JsonAdapter<List<ListingLocation>?> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, ListingLocation::class.java),
    emptySet(), "pickupAddresses")

  private val dropAddressesAdapter: JsonAdapter<List<ListingLocation>?> = moshi.adapter(
    Types.newParameterizedType(MutableList::class.java, ListingLocation::class.java),
    emptySet(), "dropAddresses")

  private val partnerLocationAdapter: JsonAdapter<ListingLocation?> = moshi.adapter(
    ListingLocation::class.java, emptySet(), "partnerLocation")

  /**
   * selectName returns the position of a key in this list, so the order here must match the
   * numbered branches in fromJson and the code below reads it that way; for example "markers" is
   * at index 7. Inserting a name in the middle would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("focusMarkers", "lastUpdated",
      "ttl", "eta", "rippleMarkers", "etaFloor", "route", "markers", "forceTurnOffRoute",
      "showDummyPolyline", "pickupAddresses", "dropAddresses", "partnerLocation",
    "navSdkTripName")

  override fun fromJson(reader: JsonReader): MapDataTimeTracker? {
    // A top-level JSON null is consumed and turned into a null result instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MapDataTimeTracker>()
    }
    reader.beginObject()
    // Every local starts as null and there is no required-field check afterwards, so an empty
    // object {} yields a MapDataTimeTracker with all fourteen arguments null.
    var focusMarkers: List<String>? = null
    var lastUpdated: Long? = null
    var ttl: Long? = null
    var eta: Map<String, Long>? = null
    var rippleMarkers: List<String>? = null
    var etaFloor: Int? = null
    var route: List<String>? = null
    var markers: Map<String, Stop>? = null
    var forceTurnOffRoute: Boolean? = null
    var showDummyPolyline: Boolean? = null
    var pickupAddresses: List<ListingLocation>? = null
    var dropAddresses: List<ListingLocation>? = null
    var partnerLocation: ListingLocation? = null
    var navSdkTripName: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> focusMarkers = focusMarkersAdapter.fromJson(reader)
        1 -> {
          // An explicit null must be skipped, because nextLong throws on a NULL token; skipping it
          // leaves lastUpdated null, the same as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lastUpdated = reader.nextLong()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ttl = reader.nextLong()
          }
        }
        3 -> eta = etaAdapter.fromJson(reader)
        4 -> rippleMarkers = rippleMarkersAdapter.fromJson(reader)
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails if the number has a fraction or does not fit in an Int, for example
            // 3.5 or 3000000000.
            etaFloor = reader.nextInt()
          }
        }
        6 -> route = routeAdapter.fromJson(reader)
        7 -> markers = markersAdapter.fromJson(reader)
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            forceTurnOffRoute = reader.nextBoolean()
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showDummyPolyline = reader.nextBoolean()
          }
        }
        10 -> pickupAddresses = pickupAddressesAdapter.fromJson(reader)
        11 -> dropAddresses = dropAddressesAdapter.fromJson(reader)
        12 -> partnerLocation = partnerLocationAdapter.fromJson(reader)
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            navSdkTripName = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are consumed so the next hasNext and selectName start at
          // the following key; unknown keys may hold any nested value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, so they must stay in the constructor's parameter order.
    return MapDataTimeTracker(
      focusMarkers,
      lastUpdated,
      ttl,
      eta,
      rippleMarkers,
      etaFloor,
      route,
      markers,
      forceTurnOffRoute,
      showDummyPolyline,
      pickupAddresses,
      dropAddresses,
      partnerLocation,
      navSdkTripName
    )
  }

  /**
   * A null value is written as JSON null; otherwise each field is written under its key, and null
   * fields are passed to the writer or delegate adapter as they are.
   */
  override fun toJson(writer: JsonWriter, value: MapDataTimeTracker?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("focusMarkers")
    focusMarkersAdapter.toJson(writer, value.focusMarkers)
    writer.name("lastUpdated")
    writer.value(value.lastUpdated)
    writer.name("ttl")
    writer.value(value.ttl)
    writer.name("eta")
    etaAdapter.toJson(writer, value.eta)
    writer.name("rippleMarkers")
    rippleMarkersAdapter.toJson(writer, value.rippleMarkers)
    writer.name("etaFloor")
    writer.value(value.etaFloor)
    writer.name("route")
    routeAdapter.toJson(writer, value.route)
    writer.name("markers")
    markersAdapter.toJson(writer, value.markers)
    writer.name("forceTurnOffRoute")
    writer.value(value.forceTurnOffRoute)
    writer.name("showDummyPolyline")
    writer.value(value.showDummyPolyline)
    writer.name("pickupAddresses")
    pickupAddressesAdapter.toJson(writer, value.pickupAddresses)
    writer.name("dropAddresses")
    dropAddressesAdapter.toJson(writer, value.dropAddresses)
    writer.name("partnerLocation")
    partnerLocationAdapter.toJson(writer, value.partnerLocation)
    writer.name("navSdkTripName")
    writer.value(value.navSdkTripName)
    writer.endObject()
  }
}
