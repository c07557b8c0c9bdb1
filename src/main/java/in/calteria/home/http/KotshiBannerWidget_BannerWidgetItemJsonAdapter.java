/*
 * Converts banner widget items to and from JSON with Moshi. toJson writes all five fields in a
 * fixed order and hands the event map and the action to adapters obtained from Moshi. fromJson
 * reads fields in any order, skips unknown names and treats JSON nulls as absent. It fails if the
 * image URL or the action is missing.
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

public final class KotshiBannerWidget_BannerWidgetItemJsonAdapter extends NamedJsonAdapter<BannerWidget.BannerWidgetItem> {
  /**
   * Each name's index here is the case number selectName returns in fromJson, so reordering these
   * names requires reordering the switch.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("imageUrl", "title", "subtitle", "eventMeta", "action");

  private final JsonAdapter<Map<String,String>> eventMetaAdapter;

  private final JsonAdapter<HomeScreenAction> actionAdapter;

  public KotshiBannerWidget_BannerWidgetItemJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(BannerWidget.BannerWidgetItem)");
    eventMetaAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class));
    actionAdapter = moshi.adapter(HomeScreenAction.class);
  }

  @Override
  public void toJson(JsonWriter writer, BannerWidget.BannerWidgetItem value) throws IOException {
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
    writer.name("eventMeta");
    eventMetaAdapter.toJson(writer, value.getEventMeta());
    writer.name("action");
    actionAdapter.toJson(writer, value.getAction());
    writer.endObject();
  }

  @Override
  public BannerWidget.BannerWidgetItem fromJson(JsonReader reader) throws IOException {
    // A JSON null for the whole item yields a null item rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder missingProperties = null;
    java.lang.String imageUrl = null;
    java.lang.String title = null;
    java.lang.String subtitle = null;
    java.util.Map<java.lang.String,java.lang.String> eventMeta = null;
    in.calteria.home.action.HomeScreenAction action = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
                // A null value is consumed and leaves the field null, which for imageUrl later
                // counts as missing.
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
            // No null check is made here; the delegate adapter reads whatever value is present.
            eventMeta = eventMetaAdapter.fromJson(reader);
          break;
        case 4:
            action = actionAdapter.fromJson(reader);
          break;
        // selectName returns -1 without consuming the name, which is why nextName is called before
        // the value is skipped.
        case -1:
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Missing names are collected so that one NullPointerException lists all of them. For example,
    // an item with only a title fails naming both imageUrl and action.
    if (imageUrl == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "imageUrl");
    }
    if (action == null) {
      missingProperties = KotshiUtils.appendNullableError(missingProperties, "action");
    }
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }
    return new BannerWidget.BannerWidgetItem(imageUrl, title, subtitle, eventMeta, action);
  }
}
