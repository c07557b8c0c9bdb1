/*
 * Converts the request's current location to and from JSON using the names lat, lng, accuracy,
 * manual and isGpsOn. The coordinates and accuracy are boxed doubles that may be absent or null.
 * manual and isGpsOn are primitives whose presence is tracked by separate flags, because a default
 * of false cannot tell an absent value from a real one.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiHomeScreenRequest_CurrentLocationJsonAdapter extends NamedJsonAdapter<HomeScreenRequest.CurrentLocation> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("lat", "lng", "accuracy", "manual", "isGpsOn");

  public KotshiHomeScreenRequest_CurrentLocationJsonAdapter() {
    super("KotshiJsonAdapter(HomeScreenRequest.CurrentLocation)");
  }

  @Override
  public void toJson(JsonWriter writer, HomeScreenRequest.CurrentLocation value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Property names differ from the JSON names here: latitude and longitude are written as lat
    // and lng.
    writer.name("lat");
    writer.value(value.getLatitude());
    writer.name("lng");
    writer.value(value.getLongitude());
    writer.name("accuracy");
    writer.value(value.getAccuracy());
    writer.name("manual");
    writer.value(value.getManual());
    writer.name("isGpsOn");
    writer.value(value.isGpsOn());
    writer.endObject();
  }

  @Override
  public HomeScreenRequest.CurrentLocation fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missingProperties = null;
    // These flags record that a boolean was actually read; the locals below start at false either
    // way.
    boolean manual$isSet = false;
    boolean isGpsOn$isSet = false;
    java.lang.Double latitude = null;
    java.lang.Double longitude = null;
    java.lang.Double accuracy = null;
    boolean manual = false;
    boolean isGpsOn = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
                // A JSON null for a coordinate or accuracy leaves it null, which is allowed, since
                // only the booleans are checked after the loop.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    break;
                }
            latitude = reader.nextDouble();
          break;
        case 1:
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    break;
                }
            longitude = reader.nextDouble();
          break;
        case 2:
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    break;
                }
            accuracy = reader.nextDouble();
          break;
        case 3:
                // A JSON null for manual is consumed without setting its flag, so it is reported
                // as missing just like an absent name.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    break;
                }
            manual = reader.nextBoolean();
            manual$isSet = true;
          break;
        case 4:
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    break;
                }
            isGpsOn = reader.nextBoolean();
            isGpsOn$isSet = true;
          break;
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // For example, an object with lat 1.0 and manual true fails naming isGpsOn. One with only
    // manual false and isGpsOn false succeeds with all three doubles null.
    if (!manual$isSet) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "manual");
    }
    if (!isGpsOn$isSet) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "isGpsOn");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new HomeScreenRequest.CurrentLocation(latitude, longitude, accuracy, manual, isGpsOn);
  }
}
