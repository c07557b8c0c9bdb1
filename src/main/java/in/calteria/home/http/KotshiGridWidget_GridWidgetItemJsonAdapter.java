/*
 * Converts grid widget items to and from JSON with Moshi. The highlight text, the action and the
 * event map are handed to adapters obtained from Moshi. fromJson accepts fields in any order and
 * skips unknown names and JSON nulls. It throws if the image URL, title or action is missing,
 * while subtitle, highlight, disable and eventMeta may be absent.
 */
package in.calteria.home.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import in.calteria.home.action.HomeScreenAction;

import java.io.IOException;
import java.util.Map;

public final class KotshiGridWidget_GridWidgetItemJsonAdapter extends NamedJsonAdapter<GridWidget.GridWidgetItem> {
  /**
   * The JSON name is disable while the item's property is read through getDisabled. The positions
   * here fix the case numbers used in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("imageUrl", "title", "subtitle", "highlight", "disable", "action", "eventMeta");

  private final JsonAdapter<GridItemHighlightText> highlightAdapter;

  private final JsonAdapter<HomeScreenAction> actionAdapter;

  private final JsonAdapter<Map<String, String>> eventMetaAdapter;

  public KotshiGridWidget_GridWidgetItemJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(GridWidget.GridWidgetItem)");
    highlightAdapter = moshi.adapter(GridItemHighlightText.class);
    actionAdapter = moshi.adapter(HomeScreenAction.class);
    eventMetaAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
  }

  @Override
  public void toJson(JsonWriter writer, GridWidget.GridWidgetItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("imageUrl");
    writer.value(value.getImageUrl());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("subtitle");
    writer.value(value.getSubtitle());
    writer.name("highlight");
    highlightAdapter.toJson(writer, value.getHighlight());
    writer.name("disable");
    writer.value(value.getDisabled());
    writer.name("action");
    actionAdapter.toJson(writer, value.getAction());
    writer.name("eventMeta");
    eventMetaAdapter.toJson(writer, value.getEventMeta());
    writer.endObject();
  }

  @Override
  public GridWidget.GridWidgetItem fromJson(JsonReader reader) throws IOException {
    // A null token for the whole item returns null without reading further.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missingProperties = null;
    String imageUrl = null;
    String title = null;
    String subtitle = null;
    GridItemHighlightText highlight = null;
    // A boxed Boolean keeps an absent or null disable field apart from false; in that case it
    // stays null in the built item.
    Boolean disabled = null;
    HomeScreenAction action = null;
    Map<String, String> eventMeta = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // Each string field treats JSON null as absent instead of calling nextString, which
          // would fail on a null token.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          imageUrl = reader.nextString();
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          title = reader.nextString();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          subtitle = reader.nextString();
          break;
        case 3:
          highlight = highlightAdapter.fromJson(reader);
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          disabled = reader.nextBoolean();
          break;
        case 5:
          // No null check comes first, so a null action depends on the action adapter. If that
          // yields null, the required-field check below rejects it.
          action = actionAdapter.fromJson(reader);
          break;
        case 6:
          eventMeta = eventMetaAdapter.fromJson(reader);
          break;
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (imageUrl == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "imageUrl");
    }
    // Unlike the banner item, the title is required here. An object with an image URL and an
    // action but no title fails with title named in the exception.
    if (title == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "title");
    }
    if (action == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "action");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new GridWidget.GridWidgetItem(imageUrl, title, subtitle, highlight, disabled, action, eventMeta);
  }
}
