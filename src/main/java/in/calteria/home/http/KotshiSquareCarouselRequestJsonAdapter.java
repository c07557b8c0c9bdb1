/*
 * Converts SquareCarouselRequest to and from a JSON object with the single key currentLocation.
 * Its value is handled by a SquareCarouselRequestLocation adapter fetched from Moshi in the
 * constructor. Reading ignores every other key and throws a NullPointerException when
 * currentLocation is absent or comes back null.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiSquareCarouselRequestJsonAdapter extends NamedJsonAdapter<SquareCarouselRequest> {

  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("currentLocation");
  private final JsonAdapter<SquareCarouselRequest.SquareCarouselRequestLocation> adapter0;

  public KotshiSquareCarouselRequestJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SquareCarouselRequest)");
    this.adapter0 = moshi.adapter(SquareCarouselRequest.SquareCarouselRequestLocation.class);
  }

  @Override
  public final void toJson(JsonWriter writer,
      SquareCarouselRequest squareCarouselRequest) throws IOException {
    if (squareCarouselRequest == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("currentLocation");
    // The location is the only key written, so the output object holds exactly currentLocation.
    adapter0.toJson(writer, squareCarouselRequest.getCurrentLocation());
    writer.endObject();
  }

  @Override
  public final SquareCarouselRequest fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missing = null;
    SquareCarouselRequest.SquareCarouselRequestLocation currentLocation$value = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // OPTIONS has only index 0, so every key other than currentLocation falls to the default
          // branch.
          currentLocation$value = adapter0.fromJson(reader);
          break;
        }
        default: {
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // An empty object {} reaches this check with currentLocation$value still null and fails naming
    // currentLocation.
    if (currentLocation$value == null) {
      missing = KotshiUtils.appendNullableError(missing, "currentLocation");
    }
    if (missing != null) {
      throw new NullPointerException(missing.toString());
    }
    return new SquareCarouselRequest(currentLocation$value);
  }
}
