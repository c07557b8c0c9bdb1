/*
 * Converts GooglePlaceAutoCompleteResponse to and from a JSON object with keys "locations" and
 * "event_meta". Both values go through nested Moshi adapters fetched once in the constructor. When
 * reading, a set flag per key distinguishes a missing key from one that is present. Missing keys
 * keep the values that a no-arg GooglePlaceAutoCompleteResponse already holds.
 */
package in.calteria.googleApi.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class KotshiGooglePlaceAutoCompleteResponseJsonAdapter extends NamedJsonAdapter<GooglePlaceAutoCompleteResponse> {
  /**
   * selectName returns the position in this list, so cases 0 and 1 in fromJson depend on this
   * order.
   */
  private final JsonReader.Options options = JsonReader.Options.of(
      "locations",
      "event_meta"
  );

  private final JsonAdapter<ArrayList<Location>> locationArrayListAdapter;

  private final JsonAdapter<Map<String,String>> stringStringMapAdapter;

  public KotshiGooglePlaceAutoCompleteResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(GooglePlaceAutoCompleteResponse)");

    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter<ArrayList<Location>> adapter = moshi.adapter(Types.newParameterizedType(ArrayList.class,Location.class));
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026n::class.javaObjectType))");
    this.locationArrayListAdapter = adapter;
    JsonAdapter<Map<String, String>> adapter2 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Types.newP\u2026g::class.javaObjectType))");
    this.stringStringMapAdapter = adapter2;
  }

  @Override
  public GooglePlaceAutoCompleteResponse fromJson(JsonReader reader) throws IOException {

    Intrinsics.checkNotNullParameter(reader, "reader");
    // A JSON null as the whole value yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    int locations$set=0;
    int event_meta$set=0;

    ArrayList<Location> locations$v = null;
    Map<String,String> event_meta$v = null;

    reader.beginObject();

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          locations$v = locationArrayListAdapter.fromJson(reader);
          // The flag is set whatever the adapter returned, null included, so that value replaces
          // the default.
          locations$set = 1;
          break;
        case 1:
          event_meta$v = stringStringMapAdapter.fromJson(reader);
          event_meta$set = 1;
          break;
        case -1:
          // Unknown keys: the name and its entire value, nested structures included, are
          // discarded.
          reader.skipName();
          reader.skipValue();
      }
    }

    reader.endObject();

    // Properties absent from the JSON keep the defaults of the Kotlin constructor.
    GooglePlaceAutoCompleteResponse result = new GooglePlaceAutoCompleteResponse();

    // Example: {"locations":[]} with no event_meta gives copy(empty list, result.getEventMeta()),
    // keeping the default map.
    return result.copy(
        (locations$set != 0) ? locations$v : result.getLocations(),
        (event_meta$set != 0) ? event_meta$v : result.getEventMeta()
    );
  }

  @Override
  public void toJson(JsonWriter writer, GooglePlaceAutoCompleteResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("locations");
    // Both keys are written every time, each delegated to the same adapter used for reading.
    locationArrayListAdapter.toJson(
        writer,
        value.getLocations()
    );
    writer.name("event_meta");
    stringStringMapAdapter.toJson(
        writer,
        value.getEventMeta()
    );
    writer.endObject();
  }
}
