/*
 * Converts GoogleReverseGeocodeResponse to and from a flat JSON object of two numeric coordinates
 * and ten string fields. fromJson collects each known key into its own local and skips JSON nulls
 * and unknown keys. Before calling the constructor, it requires serviceability_type to be
 * non-null. Every other property may be absent and stays null. toJson writes all twelve keys in a
 * fixed order.
 */
package in.calteria.googleApi.http;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;
import se.ansman.kotshi.KotshiUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class KotshiGoogleReverseGeocodeResponseJsonAdapter extends NamedJsonAdapter<GoogleReverseGeocodeResponse> {
  /**
   * Positions here are the numbers selectName returns, so case labels 0 through 11 in fromJson
   * must match this order. Adding a key means adding it to both.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "lat",
      "lng",
      "id",
      "address_text",
      "name",
      "area",
      "city",
      "state",
      "country",
      "postal_code",
      "location_name",
      "serviceability_type"
  );

  public KotshiGoogleReverseGeocodeResponseJsonAdapter() {
    super("KotshiJsonAdapter(GoogleReverseGeocodeResponse)");
  }

  @Override
  public GoogleReverseGeocodeResponse fromJson(JsonReader reader) throws IOException {

    Intrinsics.checkNotNullParameter(reader, "reader");
    // A JSON null for the entire value returns null before beginObject.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    Double lat$v = null;
    Double lng$v = null;
    String id$v = null;
    String address_text$v = null;
    String name$v = null;
    String area$v = null;
    String city$v = null;
    String state$v = null;
    String country$v = null;
    String postal_code$v = null;
    String location_name$v = null;
    // All locals start null. A later duplicate key overwrites an earlier value, while a later
    // explicit null leaves the earlier value in place.
    String serviceability_type$v = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          // Null tokens are consumed with skipValue so the loop can move on to the next name.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             // nextDouble also parses a numeric string, and throws JsonDataException on other
             // tokens.
             lat$v = reader.nextDouble();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             lng$v = reader.nextDouble();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             id$v = reader.nextString();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             address_text$v = reader.nextString();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             name$v = reader.nextString();
          }
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             area$v = reader.nextString();
          }
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             city$v = reader.nextString();
          }
          break;
        case 7:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             state$v = reader.nextString();
          }
          break;
        case 8:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             country$v = reader.nextString();
          }
          break;
        case 9:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             postal_code$v = reader.nextString();
          }
          break;
        case 10:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             location_name$v = reader.nextString();
          }
          break;
        case 11:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
             // A null or missing serviceability_type leaves this local null, which the check after
             // endObject turns into an error.
             serviceability_type$v = reader.nextString();
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    StringBuilder errorBuilder;
    // errorBuilder stays null unless the required property is missing; when set, it holds the
    // message text for the exception.
    errorBuilder = null;

    // serviceability_type is the only required property
    if(serviceability_type$v==null) {
      // Example: {"lat": 1.0} yields a JsonDataException whose message names serviceability_type
      // and ends with the reader path.
      errorBuilder = KotshiUtils.appendNullableError(null, "serviceability_type");
    }

    if(errorBuilder!=null) {
      // The path is read after endObject, so it points at the object just closed, not at the
      // missing key.
      throw (new JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString()));
    }

    // Cannot fail here, since a null value already threw above.
    Intrinsics.checkNotNull(serviceability_type$v);
    return new GoogleReverseGeocodeResponse(
        lat$v,
        lng$v,
        id$v,
        address_text$v,
        name$v,
        area$v,
        city$v,
        state$v,
        country$v,
        postal_code$v,
        location_name$v,
        serviceability_type$v
    );
  }

  @Override
  public void toJson(JsonWriter writer, GoogleReverseGeocodeResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("lat");
    writer.value(value.getLat());
    writer.name("lng");
    writer.value(value.getLng());
    writer.name("id");
    writer.value(value.getId());
    writer.name("address_text");
    writer.value(value.getAddress_text());
    writer.name("name");
    writer.value(value.getName());
    writer.name("area");
    writer.value(value.getArea());
    writer.name("city");
    writer.value(value.getCity());
    writer.name("state");
    writer.value(value.getState());
    writer.name("country");
    writer.value(value.getCountry());
    writer.name("postal_code");
    writer.value(value.getPostal_code());
    writer.name("location_name");
    writer.value(value.getLocation_name());
    writer.name("serviceability_type");
    // Output key order follows the options list, ending with serviceability_type.
    writer.value(value.getServiceability_type());
    writer.endObject();
  }
}
