/*
 * Decodes and encodes PillionStrings as a JSON object with four required screen members, each
 * handed to its own Moshi adapter for BookMyRideScreen, RideChargesScreen, RideDetailsScreen or
 * TrackRideScreen. fromJson reads the members in any order into local variables, skips
 * unrecognised names, and checks all four after the object closes. Every absent or null screen is
 * added to one error message, so a caller sees all gaps at once. toJson writes the four members in
 * a fixed order.
 */
package `in`.calteria.pillion.localization

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pillion.localization.strings.BookMyRideScreen
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.localization.strings.RideDetailsScreen
import `in`.calteria.pillion.localization.strings.TrackRideScreen
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionStringsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionStrings>(
  "KotshiJsonAdapter(PillionStrings)") {

  /**
   * Each screen adapter is looked up once when this adapter is built and is shared by every call.
   */
  private val bookMyRideScreenAdapter: com.squareup.moshi.JsonAdapter<BookMyRideScreen>
      = moshi.adapter(BookMyRideScreen::class.java, setOf(), "bookMyRideScreen")

  private val rideChargesScreenAdapter: com.squareup.moshi.JsonAdapter<RideChargesScreen>
      = moshi.adapter(RideChargesScreen::class.java, setOf(), "rideChargesScreen")

  private val rideDetailsScreenAdapter: com.squareup.moshi.JsonAdapter<RideDetailsScreen>
      = moshi.adapter(RideDetailsScreen::class.java, setOf(), "rideDetailsScreen")

  private val trackRideScreenAdapter: com.squareup.moshi.JsonAdapter<TrackRideScreen>
      = moshi.adapter(TrackRideScreen::class.java, setOf(), "trackRideScreen")

  /**
   * The index of each name here is the case number matched in fromJson, so reordering this list
   * would send values to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bookMyRideScreen",
      "rideChargesScreen", "rideDetailsScreen", "trackRideScreen")

  override fun fromJson(reader: JsonReader): PillionStrings? {
    if(reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionStrings>()
    var _data_errors: java.lang.StringBuilder? = null
    reader.beginObject()
    var bookMyRideScreen: BookMyRideScreen? = null
    var rideChargesScreen: RideChargesScreen? = null
    var rideDetailsScreen: RideDetailsScreen? = null
    var trackRideScreen: TrackRideScreen? = null

    while (reader.hasNext()) {
      // Example: for {"trackRideScreen": {...}, "extra": 1}, selectName gives 3 for the first name
      // and -1 for extra, whose name and value are both skipped.
      when (reader.selectName(options)) {
        0 ->  {
             bookMyRideScreen = bookMyRideScreenAdapter.fromJson(reader)
        }
        1 ->  {
             rideChargesScreen = rideChargesScreenAdapter.fromJson(reader)
        }
        2 ->  {
             rideDetailsScreen = rideDetailsScreenAdapter.fromJson(reader)
        }
        3 ->  {
             trackRideScreen = trackRideScreenAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (bookMyRideScreen == null)
      _data_errors = _data_errors.appendNullableError("bookMyRideScreen")
    if (rideChargesScreen == null)
      _data_errors = _data_errors.appendNullableError("rideChargesScreen")
    if (rideDetailsScreen == null)
      _data_errors = _data_errors.appendNullableError("rideDetailsScreen")
    if (trackRideScreen == null)
      _data_errors = _data_errors.appendNullableError("trackRideScreen")
    // If only rideChargesScreen and trackRideScreen were missing, the message lists those two
    // names, followed by the path.
    if (_data_errors != null) {
      throw JsonDataException(_data_errors.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! assertions cannot fail here because every null case has already thrown above.
    return PillionStrings(
          bookMyRideScreen = bookMyRideScreen!!,
          rideChargesScreen = rideChargesScreen!!,
          rideDetailsScreen = rideDetailsScreen!!,
          trackRideScreen = trackRideScreen!!
        )
  }

  override fun toJson(writer: JsonWriter, value: PillionStrings?) {
    if(value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("bookMyRideScreen")
    bookMyRideScreenAdapter.toJson(writer, value.bookMyRideScreen)
    writer.name("rideChargesScreen")
    rideChargesScreenAdapter.toJson(writer, value.rideChargesScreen)
    writer.name("rideDetailsScreen")
    rideDetailsScreenAdapter.toJson(writer, value.rideDetailsScreen)
    writer.name("trackRideScreen")
    trackRideScreenAdapter.toJson(writer, value.trackRideScreen)
    writer.endObject()
  }
}
