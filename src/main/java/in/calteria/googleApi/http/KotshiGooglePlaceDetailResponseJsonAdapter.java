/*
 * Reads and writes GooglePlaceDetailResponse as a flat JSON object of two numbers (lat, lng) and
 * three strings (id, name, address_text). Every property is optional: a missing key or a JSON null
 * leaves it null, and unknown keys are skipped. No nested adapters are involved, so no Moshi is
 * needed.
 */
package in.calteria.googleApi.http;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class KotshiGooglePlaceDetailResponseJsonAdapter extends NamedJsonAdapter<GooglePlaceDetailResponse> {
  /**
   * selectName returns the position in this list, so the case numbers in fromJson follow this
   * order.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "lat",
      "lng",
      "id",
      "name",
      "address_text"
  );

  public KotshiGooglePlaceDetailResponseJsonAdapter() {
    super("KotshiJsonAdapter(GooglePlaceDetailResponse)");
  }

  @Override
  public GooglePlaceDetailResponse fromJson(JsonReader reader) throws IOException {

    Intrinsics.checkNotNullParameter(reader, "reader");
    // The whole-value null is handled before beginObject, which would otherwise fail on a null
    // token.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    Double lat$v = null;
    Double lng$v = null;
    String id$v = null;
    String name$v = null;
    String address_text$v = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          // The null token must still be consumed, or the next selectName would find a value where
          // it expects a name.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            // nextDouble also parses a numeric string such as "12.5", and throws on a non-numeric
            // token.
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
            name$v = reader.nextString();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            address_text$v = reader.nextString();
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    return new GooglePlaceDetailResponse(
        lat$v,
        lng$v,
        id$v,
        name$v,
        address_text$v
    );
  }

  @Override
  public void toJson(JsonWriter writer, GooglePlaceDetailResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("lat");
    // Every key is written on each call, whether or not its value is set, in the same order as the
    // options list.
    writer.value(value.getLat());
    writer.name("lng");
    writer.value(value.getLng());
    writer.name("id");
    writer.value(value.getId());
    writer.name("name");
    writer.value(value.getName());
    writer.name("address_text");
    writer.value(value.getAddress_text());
    writer.endObject();
  }
}
