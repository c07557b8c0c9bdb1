/*
 * Converts a response object to and from a JSON object with the keys "items" and "eventMeta". The
 * list of carousel items and the string-to-string map are handled by adapters that Moshi supplies
 * when this adapter is constructed. Reading accepts the keys in any order and skips unknown keys.
 * Only items is required; eventMeta may be absent.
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
import java.util.Map;

public final class KotshiSquareCarouselResponseJsonAdapter extends NamedJsonAdapter<SquareCarouselResponse> {

  /**
   * selectName maps "items" to 0, "eventMeta" to 1 and any other key to -1.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("items", "eventMeta");

  private final JsonAdapter<List<NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem>> listAdapter;

  private final JsonAdapter<Map<String, String>> mapAdapter;

  /**
   * Both delegate adapters are looked up once here, so the Moshi instance passed in must be able
   * to build an adapter for the item type.
   */
  public KotshiSquareCarouselResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SquareCarouselResponse)");
    this.listAdapter = moshi.adapter(Types.newParameterizedType(List.class, NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem.class));
    this.mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
  }

  @Override public final void toJson(JsonWriter writer, SquareCarouselResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("items");
    listAdapter.toJson(writer, value.getItems());
    writer.name("eventMeta");
    mapAdapter.toJson(writer, value.getEventMeta());
    writer.endObject();
  }

  @Override public final SquareCarouselResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    List<NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem> items = null;
    Map<String, String> eventMeta = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case -1:
          reader.nextName();
          reader.skipValue();
          break;
        case 0:
          // Whatever the list adapter returns is stored as is; if it returns null, items counts as
          // missing in the check below.
          items = listAdapter.fromJson(reader);
          break;
        case 1:
          eventMeta = mapAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // Only items is checked, so {"items":[]} builds a response with a null eventMeta, while
    // {"eventMeta":{}} throws a NullPointerException naming items.
    StringBuilder message = null;
    if (items == null) {
      message = KotshiUtils.appendNullableError(message, "items");
    }
    if (message != null) {
      throw new NullPointerException(message.toString());
    }
    return new SquareCarouselResponse(
        items,
        eventMeta
    );
  }
}
