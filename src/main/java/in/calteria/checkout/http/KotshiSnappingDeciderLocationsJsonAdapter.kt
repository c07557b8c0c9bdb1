/*
 * Converts SnappingDeciderLocations to and from JSON with Moshi. fromJson starts from the
 * no-argument instance and overrides only the fields whose keys appeared, tracking them with bits
 * in mask0. Each of the three DropDetailsRequest fields has its own adapter obtained from Moshi at
 * construction. toJson writes all four keys in a fixed order.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.DropDetailsRequest
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSnappingDeciderLocationsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SnappingDeciderLocations>("KotshiJsonAdapter(SnappingDeciderLocations)") {
  private val firstCartItemLocationAdapter: JsonAdapter<DropDetailsRequest> =
      moshi.adapter(DropDetailsRequest::class.java, emptySet(), "firstCartItemLocation")
  private val lastCartItemLocationAdapter: JsonAdapter<DropDetailsRequest> =
      moshi.adapter(DropDetailsRequest::class.java, emptySet(), "lastCartItemLocation")
  private val homePageLocationAdapter: JsonAdapter<DropDetailsRequest> =
      moshi.adapter(DropDetailsRequest::class.java, emptySet(), "homePageLocation")
  /**
   * The index in this list selects the when branch below, so the order must match the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("should_snap", "first_cart_item",
      "last_cart_item", "home_page")

  override fun fromJson(reader: JsonReader): SnappingDeciderLocations? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SnappingDeciderLocations>()

    var shouldSnap: Boolean? = null
    var firstCartItemLocation: DropDetailsRequest? = null
    var lastCartItemLocation: DropDetailsRequest? = null
    var homePageLocation: DropDetailsRequest? = null
    var mask0 = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            shouldSnap = reader.nextBoolean()
            // This bit is set only after a non-null boolean has been read. That keeps the
            // shouldSnap!! in the copy from ever seeing null, and "should_snap": null keeps the
            // default.
            mask0 = mask0 or 0x1
          }
        }
        1 -> {
          // Unlike should_snap, this bit is set before delegating. An explicit null therefore
          // replaces the default with whatever the nested adapter returns for null.
          mask0 = mask0 or 0x2
          firstCartItemLocation = firstCartItemLocationAdapter.fromJson(reader)
        }
        2 -> {
          mask0 = mask0 or 0x4
          lastCartItemLocation = lastCartItemLocationAdapter.fromJson(reader)
        }
        3 -> {
          mask0 = mask0 or 0x8
          homePageLocation = homePageLocationAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies the value for every key the JSON omits.
    val result = SnappingDeciderLocations()
    // For example, {"should_snap": true} sets only bit 0x1, giving shouldSnap = true with all
    // three locations left at their defaults.
    return result.copy(
        shouldSnap = if ((mask0 and 0x1) == 0) result.shouldSnap else shouldSnap!!,
        firstCartItemLocation = if ((mask0 and 0x2) == 0) result.firstCartItemLocation else firstCartItemLocation,
        lastCartItemLocation = if ((mask0 and 0x4) == 0) result.lastCartItemLocation else lastCartItemLocation,
        homePageLocation = if ((mask0 and 0x8) == 0) result.homePageLocation else homePageLocation)
  }

  override fun toJson(writer: JsonWriter, value: SnappingDeciderLocations?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("should_snap")
    writer.value(value.shouldSnap)
    writer.name("first_cart_item")
    firstCartItemLocationAdapter.toJson(writer, value.firstCartItemLocation)
    writer.name("last_cart_item")
    lastCartItemLocationAdapter.toJson(writer, value.lastCartItemLocation)
    writer.name("home_page")
    homePageLocationAdapter.toJson(writer, value.homePageLocation)
    writer.endObject()
  }
}
