/*
 * Converts the home screen request body to and from JSON. The body holds a list of supported
 * widget type names and the current location, each handled by an adapter from Moshi. fromJson
 * requires both fields and reports every missing one in a single NullPointerException.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

public final class KotshiHomeScreenRequestJsonAdapter extends NamedJsonAdapter<HomeScreenRequest> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("supportedWidgetTypes", "currentLocation");

  private final JsonAdapter<List<String>> supportedWidgetTypesAdapter;

  private final JsonAdapter<HomeScreenRequest.CurrentLocation> currentLocationAdapter;

  public KotshiHomeScreenRequestJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeScreenRequest)");
    // Types.newParameterizedType builds the List<String> type so Moshi returns an adapter for a
    // string list rather than a raw List.
    supportedWidgetTypesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    currentLocationAdapter = moshi.adapter(HomeScreenRequest.CurrentLocation.class);
  }

  @Override
  public void toJson(JsonWriter writer, HomeScreenRequest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("supportedWidgetTypes");
    supportedWidgetTypesAdapter.toJson(writer, value.getSupportedWidgetTypes());
    writer.name("currentLocation");
    currentLocationAdapter.toJson(writer, value.getCurrentLocation());
    writer.endObject();
  }

  @Override
  public HomeScreenRequest fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missingProperties = null;
    List<String> supportedWidgetTypes = null;
    HomeScreenRequest.CurrentLocation currentLocation = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // No JSON-null check is made here, so a null list is left to the delegate. An empty list
          // is accepted, since only null counts as missing.
          supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader);
          break;
        case 1:
          currentLocation = currentLocationAdapter.fromJson(reader);
          break;
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (supportedWidgetTypes == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "supportedWidgetTypes");
    }
    // For example, a body with supportedWidgetTypes but no currentLocation throws naming only
    // currentLocation.
    if (currentLocation == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "currentLocation");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new HomeScreenRequest(supportedWidgetTypes, currentLocation);
  }
}
