/*
 * Converts a location object to and from a JSON object with the keys "lat" and "lng". Writing
 * emits both coordinates as numbers. Reading accepts the keys in any order, skips unknown keys and
 * treats an explicit null as absent. If either coordinate is absent after the object ends, reading
 * throws a NullPointerException instead of defaulting the coordinate to 0.0.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSquareCarouselRequest_SquareCarouselRequestLocationJsonAdapter
    extends NamedJsonAdapter<SquareCarouselRequest.SquareCarouselRequestLocation> {

  /**
   * Key order fixes what selectName returns: "lat" gives 0, "lng" gives 1, and any other key gives
   * -1.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("lat", "lng");

  public KotshiSquareCarouselRequest_SquareCarouselRequestLocationJsonAdapter() {
    super("KotshiJsonAdapter(SquareCarouselRequest.SquareCarouselRequestLocation)");
  }

  @Override public final void toJson(JsonWriter writer,
      SquareCarouselRequest.SquareCarouselRequestLocation value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("lat");
    writer.value(value.getLatitude());
    writer.name("lng");
    writer.value(value.getLongitude());
    writer.endObject();
  }

  @Override public final SquareCarouselRequest.SquareCarouselRequestLocation fromJson(JsonReader reader)
      throws IOException {
    // A top-level JSON null yields a null location rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    double latitude = 0.0d;
    double longitude = 0.0d;
    // These flags, not the values, record presence, because 0.0 is a valid coordinate and cannot
    // mark a missing one.
    boolean assignedLatitude = false;
    boolean assignedLongitude = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case -1:
          // For an unknown key, both the name and its value must be consumed so the reader stays
          // positioned at the next key.
          reader.nextName();
          reader.skipValue();
          break;
        case 0:
          // An explicit null leaves assignedLatitude false, so {"lat":null,"lng":2} fails just as
          // if "lat" were missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          latitude = reader.nextDouble();
          assignedLatitude = true;
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          longitude = reader.nextDouble();
          assignedLongitude = true;
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // The message gathers every missing field before throwing, so {} reports latitude and
    // longitude in a single exception.
    StringBuilder message = null;
    if (!assignedLatitude) {
      message = KotshiUtils.appendNullableError(message, "latitude");
    }
    if (!assignedLongitude) {
      message = KotshiUtils.appendNullableError(message, "longitude");
    }
    if (message != null) {
      throw new NullPointerException(message.toString());
    }
    return new SquareCarouselRequest.SquareCarouselRequestLocation(
        latitude,
        longitude
    );
  }
}
